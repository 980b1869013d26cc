/*
 * Forwards a click on the last guide page's start button to GuideActivity.enterApp.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.enterApp();
	}
}
