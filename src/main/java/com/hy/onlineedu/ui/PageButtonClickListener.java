/*
 * Button listener that shows the page number fixed when the adapter built it, calling showPage on
 * the exercise view reached through the adapter.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class PageButtonClickListener implements View.OnClickListener {
    final QuestionNumberAdapter adapter;
    private final int page;

    PageButtonClickListener(QuestionNumberAdapter adapter, int page)
    {
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public final void onClick(View view)
    {
    	adapter.exerciseView.showPage(page);
    }
}
