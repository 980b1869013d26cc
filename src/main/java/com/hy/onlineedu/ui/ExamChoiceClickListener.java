/*
 * Handles a tap on one of the four answer options of the current exam question. It rebuilds the
 * question's previous selection from the page's answerOptions entry, then either toggles the
 * tapped option for a multiple-choice question or makes it the only choice, and repaints the
 * marker images of the option rows. The new flags go to the page through updateChoice. They are
 * then packed into an "SS"-prefixed bit mask in the page's answers array, which
 * AnswerSubmitListener later joins for submission. When the page's autoSubmit flag is set,
 * refreshAnswers runs after each tap.
 */
package com.hy.onlineedu.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringRecord;

final class ExamChoiceClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ExamPage parent;

	ExamChoiceClickListener(ExamPage parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each flag holds its option number when chosen and 0 otherwise; for example, option 3
		// chosen means mkey3 == 3.
		int mkey1 = 0, mkey2 = 0, mkey3 = 0, mkey4 = 0;
		RelativeLayout rl1, rl2, rl3, rl4;
		// When answerOptions is empty the parse is skipped and all four flags start at 0.
		if (this.parent.answerOptions.length != 0
				&& this.parent.answerOptions[this.parent.currentIndex] != "") {
			// The entry is a comma-separated list of chosen option numbers: "2,4" sets mkey2 = 2
			// and mkey4 = 4, and tokens other than 1 to 4 are ignored.
			String[] answers = this.parent.answerOptions[this.parent.currentIndex]
					.split(",");

			for (int j = 0; j < answers.length; j++) {
				if (answers[j].equals("1"))
					mkey1 = 1;
				else if (answers[j].equals("2"))
					mkey2 = 2;
				else if (answers[j].equals("3"))
					mkey3 = 3;
				else if (answers[j].equals("4"))
					mkey4 = 4;
			}
		}
		// Logs the flags before the tap is applied, as slash-separated values such as 1/0/3/0.
		Log.v("mkey1",
				(new StringBuilder(String.valueOf(mkey1))).append("/")
						.append(mkey2).append("/").append(mkey3).append("/")
						.append(mkey4).toString());

		// Options are optionGroup rows 1 to 4. A tap at any other position changes no flag.
		// Child indexes count from the first row on screen, not from the header.
		int first = this.parent.optionGroup.getFirstVisiblePosition();
		// getChildAt returns null for a row that is off screen; with first == 2, row 1 maps to
		// index -1, which is why the branches below check for null.
		rl1 = (RelativeLayout) this.parent.optionGroup.getChildAt(1 - first);
		rl2 = (RelativeLayout) this.parent.optionGroup.getChildAt(2 - first);
		rl3 = (RelativeLayout) this.parent.optionGroup.getChildAt(3 - first);
		rl4 = (RelativeLayout) this.parent.optionGroup.getChildAt(4 - first);
		// t is the tapped row's view, and the multiple-choice branch repaints only this row.
		RelativeLayout t = (RelativeLayout) this.parent.optionGroup
				.getChildAt(position - first);

		// "1" marks a multiple-choice question: options toggle independently
		if (((WideStringRecord) this.parent.items.get(this.parent.currentIndex)).getText5().equals("1")) {
			// The tap toggles one option: an unset option gets the choose image and is set, and a
			// set option gets a transparent background and is cleared.
			switch (position) {
			case 1:
				if (mkey1 != 1) {
					if (t != null)
						((ImageView) t.getChildAt(0))
								.setBackgroundResource(R.drawable.img_choose);
					mkey1 = 1;
				} else {
					if (t != null)
						((ImageView) t.getChildAt(0)).setBackgroundColor(Color
								.TRANSPARENT);
					mkey1 = 0;
				}
				break;
			case 2:
				if (mkey2 != 2) {
					if (t != null)
						((ImageView) t.getChildAt(0))
								.setBackgroundResource(R.drawable.img_choose);
					mkey2 = 2;
				} else {
					if (t != null)
						((ImageView) t.getChildAt(0)).setBackgroundColor(Color
								.TRANSPARENT);
					mkey2 = 0;
				}
				break;
			case 3:
				if (mkey3 != 3) {
					if (t != null)
						((ImageView) t.getChildAt(0))
								.setBackgroundResource(R.drawable.img_choose);
					mkey3 = 3;
				} else {
					if (t != null)
						((ImageView) t.getChildAt(0)).setBackgroundColor(Color
								.TRANSPARENT);
					mkey3 = 0;
				}
				break;
			case 4:
				if (mkey4 != 4) {
					if (t != null)
						((ImageView) t.getChildAt(0))
								.setBackgroundResource(R.drawable.img_choose);
					mkey4 = 4;
				} else {
					if (t != null)
						((ImageView) t.getChildAt(0)).setBackgroundColor(Color
								.TRANSPARENT);
					mkey4 = 0;
				}
				break;
			}
		} else {
			// For single choice the tapped option is set and marked and the other three are
			// cleared and made transparent, so tapping the chosen option again keeps it chosen.
			switch (position) {
			case 1:

				mkey1 = 1;
				mkey2 = 0;
				mkey3 = 0;
				mkey4 = 0;
				if (rl1 != null)
					((ImageView) rl1.getChildAt(0))
							.setBackgroundResource(R.drawable.img_choose);
				if (rl2 != null)
					((ImageView) rl2.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl3 != null)
					((ImageView) rl3.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl4 != null)
					((ImageView) rl4.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);

				break;
			case 2:
				mkey2 = 2;
				mkey1 = 0;
				mkey3 = 0;
				mkey4 = 0;
				if (rl2 != null)
					((ImageView) rl2.getChildAt(0))
							.setBackgroundResource(R.drawable.img_choose);
				if (rl1 != null)
					((ImageView) rl1.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl3 != null)
					((ImageView) rl3.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl4 != null)
					((ImageView) rl4.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 3:
				mkey3 = 3;
				mkey1 = 0;
				mkey2 = 0;
				mkey4 = 0;
				if (rl3 != null)
					((ImageView) rl3.getChildAt(0))
							.setBackgroundResource(R.drawable.img_choose);
				if (rl1 != null)
					((ImageView) rl1.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl2 != null)
					((ImageView) rl2.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl4 != null)
					((ImageView) rl4.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				break;
			case 4:
				mkey4 = 4;
				mkey1 = 0;
				mkey2 = 0;
				mkey3 = 0;
				if (rl4 != null)
					((ImageView) rl4.getChildAt(0))
							.setBackgroundResource(R.drawable.img_choose);
				if (rl1 != null)
					((ImageView) rl1.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl2 != null)
					((ImageView) rl2.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				if (rl3 != null)
					((ImageView) rl3.getChildAt(0))
							.setBackgroundColor(Color.TRANSPARENT);
				break;
			}
		}

		Log.v("mkey2",
				(new StringBuilder(String.valueOf(mkey1))).append("/")
						.append(mkey2).append("/").append(mkey3).append("/")
						.append(mkey4).toString());

		// updateChoice receives the positional values 1 to 4 before they are rewritten as mask
		// bits below.
		this.parent.updateChoice(this.parent.currentIndex, mkey1, mkey2, mkey3, mkey4);

		// encode the selection as a bit mask: 1, 2, 4, 8
		if (mkey2 != 0)
			mkey2 = 2;

		if (mkey3 != 0)
			mkey3 = 4;

		if (mkey4 != 0)

			mkey4 = 8;

		// Worked example: options 1 and 3 give 1 + 0 + 4 + 0 = 5, stored as "SS5"; with no option
		// chosen the entry is "SS0".
		this.parent.answers[this.parent.currentIndex] = "";
		this.parent.answers[this.parent.currentIndex] = "SS"
				+ Integer.toString(mkey1 + mkey2 + mkey3 + mkey4);
		Log.v("number", Integer.toString(this.parent.currentIndex));
		Log.v("exam_report_mykey", this.parent.answers[this.parent.currentIndex]);

		// With autoSubmit set, the page refreshes its answers after every tap.
		if (this.parent.autoSubmit)
			ExamPage.refreshAnswers(this.parent);
	}
}
