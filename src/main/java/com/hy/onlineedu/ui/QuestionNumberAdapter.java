/*
 * Pages an ExerciseTabView's question numbers in blocks of PAGE_SIZE and reads answerChoices live,
 * both for the count and for each cell's colour. page selects the block. addPageButtons rebuilds
 * the page bar and disables the button for the current page.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hy.onlineedu.R;

/**
 * 练习页的题号, 每页 PAGE_SIZE 个: 已答的标出, 点题号转到那一题 (QuestionNumberClickListener);
 * 多于一页时每页一个按钮 (PageButtonClickListener).
 */
final class QuestionNumberAdapter extends BaseAdapter {
	static final int PAGE_SIZE = 20;

	final ExerciseTabView exerciseView;
	/** 显示的页 */
	int page;

	QuestionNumberAdapter(ExerciseTabView exerciseView) {
		this.exerciseView = exerciseView;
	}

	public final int getCount() {
		// Example with 45 questions: pages 0 and 1 give 20 and page 2 gives 5. A page past the end
		// gives 0 instead of a negative count.
		return Math.max(0, Math.min(PAGE_SIZE, exerciseView.answerChoices.length - page * PAGE_SIZE));
	}

	public final Object getItem(int position) {
		return page * PAGE_SIZE + position;
	}

	public final long getItemId(int position) {
		return page * PAGE_SIZE + position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		int index = page * PAGE_SIZE + position;
		TextView cell = (TextView) exerciseView.activity.getLayoutInflater().inflate(R.layout.question_number_item, parent, false);
		cell.setText(Integer.toString(index + 1));
		// Each answerChoices entry must be non-null; an empty string means unanswered.
		cell.setBackgroundResource(exerciseView.answerChoices[index].length() > 0 ? R.color.question_answered
				: R.color.question_unanswered);
		cell.setOnClickListener(new QuestionNumberClickListener(this, index));
		return cell;
	}

	/** 每页一个按钮 ("1-20", "21-40", ...); 只有一页时没有 */
	final void addPageButtons(ViewGroup bar) {
		bar.removeAllViews();
		int count = exerciseView.answerChoices.length;
		// Example with 45 questions: buttons 1-20, 21-40 and 41-45. With 20 or fewer questions the
		// loop never runs and the bar stays empty.
		for (int p = 0; count > PAGE_SIZE && p * PAGE_SIZE < count; p++) {
			Button button = new Button(exerciseView.context);
			button.setText((p * PAGE_SIZE + 1) + "-" + Math.min(count, (p + 1) * PAGE_SIZE));
			button.setEnabled(p != page);
			button.setOnClickListener(new PageButtonClickListener(this, p));
			bar.addView(button);
		}
	}
}
