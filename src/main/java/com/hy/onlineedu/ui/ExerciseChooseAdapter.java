/*
 * Feeds the list of exercise questions on the exercise page. Each row shows the question's
 * ordinal, a type label and a pass or non-pass label, plus two buttons. Data come from the page's
 * items and answers on every getView, so the row count follows items.size() and the adapter keeps
 * no copy. The buttons get listeners bound to the row position: one shows the question and one
 * enters it for answering.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringBean;

final class ExerciseChooseAdapter extends BaseAdapter {
	private String inflaterServiceName = Context.LAYOUT_INFLATER_SERVICE;
	private LayoutInflater inflater;
	/**
	 * These hold the views of the row bound most recently; each getView overwrites them.
	 */
	private TextView numberText;
	private TextView typeText;
	private TextView resultText;
	final ExercisePage exerciseTab;

	public ExerciseChooseAdapter(final ExercisePage exercisePage, Context context) {
		this.exerciseTab = exercisePage;

		inflater = (LayoutInflater) context.getSystemService(inflaterServiceName);
	}

	public final int getCount() {
		return this.exerciseTab.items.size();
	}

	/**
	 * Returns the position itself, boxed, not the item stored at it.
	 */
	public final Object getItem(int item) {
		return item;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sub_myschool_exam_choose_item, null);
		}

		this.numberText = (TextView) convertView.findViewById(R.id.exam_number);
		this.typeText = (TextView) convertView.findViewById(R.id.exam_type);
		this.resultText = (TextView) convertView.findViewById(R.id.exam_result);

		// Rows number from one, so position 0 shows "1" followed by the problem string.
		this.numberText.setText(Integer.toString(position + 1) + exerciseTab.getResources().getString(R.string.problem_txt));

		String s = "";
		// A null type field, or a code outside 0 to 3, leaves s empty, so the label reads "()". A
		// non-numeric code makes parseInt throw NumberFormatException.
		if (((WideStringBean) this.exerciseTab.items.get(position)).getText10() != null) {
			switch (Integer.parseInt(((WideStringBean) this.exerciseTab.items.get(position)).getText10())) {
				case 0: {
					s = exerciseTab.getResources().getString(R.string.problem_key_multiple_one);
					break;
				}
				case 1: {
					s = exerciseTab.getResources().getString(R.string.problem_key_multiple_many);
					break;
				}
				case 2: {
					s = exerciseTab.getResources().getString(R.string.problem_key_true_false);
					break;
				}
				case 3: {
					s = exerciseTab.getResources().getString(R.string.problem_key_total_problem);
					break;
				}
			}
		}

		this.typeText.setText("("+s+")");

		if (this.exerciseTab.answers[position] != "") {
			boolean truth = this.exerciseTab.answers[position].equals(((WideStringBean) this.exerciseTab.items.get(position)).getText13());
			this.resultText.setText(ExercisePage.appContext.getString(R.string.exam_passes));
		} else {
			this.resultText.setText(ExercisePage.appContext.getString(R.string.exam_non_pass));
		}

		Button btnSee = (Button) convertView.findViewById(R.id.BT_see);
		// New listeners are attached on each bind, so a recycled row never keeps the position of
		// its earlier item.
		btnSee.setOnClickListener(new ExerciseSeeClickListener(this, position));

		Button btnInto = (Button) convertView.findViewById(R.id.BT_into);
		btnInto.setOnClickListener(new ExerciseIntoClickListener(this, position));

		return convertView;
	}
}
