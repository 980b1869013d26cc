/*
 * Draws the answer option rows for the view's current question. Each row shows the letter icon and
 * text for its position and is marked when that option number appears in the question's
 * comma-separated stored choices. The options come from getText4 to getText7 of the question at
 * currentIndex.
 */
package com.hy.onlineedu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringBean;

/**
 * 练习页当前题的选项 (4 个, 判断题 2 个): 选中的标出, 选项字母的图标, 选项文字.
 */
final class ExerciseChoiceAdapter extends BaseAdapter {
	final ExerciseTabView exerciseView;
	/** 显示的选项数 */
	int optionCount;

	ExerciseChoiceAdapter(ExerciseTabView exerciseView) {
		this.exerciseView = exerciseView;
	}

	/**
	 * optionCount must stay at 4 or below, because getView indexes the four-entry options array
	 * and optionImages by position.
	 */
	public final int getCount() {
		return optionCount;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = exerciseView.activity.getLayoutInflater().inflate(R.layout.examination_list_item, parent, false);
		WideStringBean question = (WideStringBean) exerciseView.problems.get(exerciseView.currentIndex);
		String[] options = { question.getText4(), question.getText5(), question.getText6(), question.getText7() };
		((ImageView) row.findViewById(R.id.exam_image_01)).setImageResource(exerciseView.optionImages[position]);
		((TextView) row.findViewById(R.id.exam_answer_content)).setText(options[position]);
		ImageView choose = (ImageView) row.findViewById(R.id.exam_choose_01);
		// Both sides are wrapped in commas so that only a whole option number matches. For stored
		// "1,3", position 2 looks for ",3," inside ",1,3," and finds it, and position 1 looks for
		// ",2," and does not.
		if (("," + exerciseView.answerChoices[exerciseView.currentIndex] + ",").contains("," + (position + 1) + ",")) {
			choose.setBackgroundResource(R.drawable.img_choose);
		} else {
			choose.setBackgroundColor(Color.TRANSPARENT);
		}
		return row;
	}
}
