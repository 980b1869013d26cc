/*
 * Adapter listing every question in outer.questions as a row: its 1-based number, a type label, an
 * answered status, and See and Into buttons. getItem and getItemId return the position itself, so
 * callers get indexes, not records. Rows are recycled through convertView. Both button listeners
 * are replaced on every bind, so a reused row always acts on its current position.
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
import com.hy.onlineedu.entity.WideStringRecord;

final class ExamListAdapter extends BaseAdapter {
	final FreeSubjectView outer;
	private String serviceKey = Context.LAYOUT_INFLATER_SERVICE;
	private LayoutInflater inflater;
	/**
	 * These hold the views of whichever row is being bound and are overwritten on each getView
	 * call; they do not belong to any one row.
	 */
	private TextView numberView, typeView, resultView;

	public ExamListAdapter(final FreeSubjectView examView, final Context context) {
		super();
		outer = examView;
		inflater = (LayoutInflater) context.getSystemService(serviceKey);
	}
	@Override
	public final int getCount() {
		// The row count follows the questions list, so outer.answers must have at least as many
		// entries.
		return outer.questions.size();
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when there is no recycled row to reuse.
			convertView = inflater.inflate(R.layout.sub_myschool_exam_choose_item, null);
		}
		numberView = (TextView) convertView.findViewById(R.id.exam_number);
		typeView = (TextView) convertView.findViewById(R.id.exam_type);
		resultView = (TextView) convertView.findViewById(R.id.exam_result);

		// Position 0 shows "1" followed by the problem_txt string.
		numberView.setText(Integer.toString(position + 1)
				+ outer.getResources().getString(R.string.problem_txt));

		String problem_type = "";
		// Text5 is parsed as an int: 0, 1, 2 and 3 pick the single, multiple, true/false and
		// combined labels. Any other number leaves the label empty, shown as "()". Non-numeric
		// text throws NumberFormatException.
		if (((WideStringRecord) outer.questions.get(position)).getText5() != null) {
			switch (Integer.parseInt(((WideStringRecord) outer.questions.get(position))
					.getText5())) {
			case 0:
				problem_type = outer.getResources().getString(
						R.string.problem_key_multiple_one);
				break;
			case 1:
				problem_type = outer.getResources().getString(
						R.string.problem_key_multiple_many);
				break;
			case 2:
				problem_type = outer.getResources().getString(
						R.string.problem_key_true_false);
				break;
			case 3:
				problem_type = outer.getResources().getString(
						R.string.problem_key_total_problem);
				break;
			default:
				break;
			}
		}
		typeView.setText("(" + problem_type + ")");
		// An empty stored answer shows exam_non_pass; otherwise the stored answer is compared with
		// Text8, and both outcomes set exam_passes.
		if (outer.answers[position] != "") {
			if (outer.answers[position].equals(((WideStringRecord) outer.questions
					.get(position)).getText8())) {
				resultView.setText(FreeSubjectView.activityContext.getString(R.string.exam_passes));
			} else {
				resultView.setText(FreeSubjectView.activityContext.getString(R.string.exam_passes));
			}
		}else
			resultView.setText(FreeSubjectView.activityContext.getString(R.string.exam_non_pass));
		((Button)convertView.findViewById(R.id.BT_see)).setOnClickListener(new SeeButtonClickListener(this,position));
		((Button)convertView.findViewById(R.id.BT_into)).setOnClickListener(new IntoButtonClickListener(this,position));
		return convertView;
	}

}
