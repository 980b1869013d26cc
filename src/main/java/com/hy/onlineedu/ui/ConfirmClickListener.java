/*
 * Dialog button listener whose only effect, for any button, is to set
 * TabFreeSubjectActivity.instance.state to 31.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final FreeSubjectView outer;
	
	ConfirmClickListener(final FreeSubjectView examView){
		super();
		this.outer=examView;
	}

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    	TabFreeSubjectActivity.instance.state=31;
    }
}
