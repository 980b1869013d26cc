/*
 * Click handler for a question row's See button. It passes the row position captured at
 * construction to outer.showAnswer.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class SeeButtonClickListener implements View.OnClickListener {
		final ExamListAdapter outer;
		private final int position;

		 SeeButtonClickListener(final ExamListAdapter adapter, final int position) {
			super();
			this.outer = adapter;
			this.position=position;
		}

        @Override
        public final void onClick(final View v) {
            outer.outer.showAnswer(position);
        }
}
