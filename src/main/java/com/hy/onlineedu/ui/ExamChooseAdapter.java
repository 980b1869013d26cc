/*
 * List adapter that shows one row per entry in the owning ExamPage's problems list, each with a
 * number, a type label and a pass or non-pass label. It keeps no data of its own: getCount and
 * getView read owner.problems and owner.passStates directly, so passStates must have at least as
 * many entries as problems. Each row's two buttons get listeners bound to that row's position,
 * which call back into ExamPage to view or enter the problem.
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

/**
 * 考试列表页面的 考试列表 的适配器
 */
final class ExamChooseAdapter extends BaseAdapter {
    /**
     * 布局填充器,用来加载布局
     */
    private LayoutInflater mInflater;

    private String inflaterName;

    /**
     * 考试编号
     */
    private TextView mExamNumber;

    /**
     * 考试类型
     */
    private TextView mExamType;
    /**
     * 考试结果
     */
    private TextView mExamResult;
    /**
     * 父类的引用
     */
    final ExamPage owner;

    public ExamChooseAdapter(ExamPage owner, Context context) {
        this.owner = owner;
        inflaterName = Context.LAYOUT_INFLATER_SERVICE;
        mInflater = (LayoutInflater)context.getSystemService(inflaterName);
    }

    @Override
    public int getCount() {
        return owner.problems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the problem, so getItem yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row; a recycled row is refilled below,
        // views and listeners included.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sub_myschool_exam_choose_item,
                    null);
        }
        // The view fields are looked up again on each call because a recycled row may not be the
        // one bound last.
        mExamNumber = (TextView)convertView.findViewById(R.id.exam_number);
        mExamType = (TextView)convertView.findViewById(R.id.exam_type);
        mExamResult = (TextView)convertView.findViewById(R.id.exam_result);
        // Rows are numbered from 1: position 0 shows "1" followed by the problem_txt string.
        mExamNumber.setText(Integer.toString(position + 1)
                + owner.getResources().getString(R.string.problem_txt));

        String typeString = "";
        // Text5 holds the type code as a decimal string. Null leaves the label empty so the row
        // shows "()", codes 0 to 3 pick a label string, any other number also gives "()", and a
        // non-numeric string makes parseInt throw NumberFormatException.
        if (owner.problems.get(position).getText5() != null) {
            switch (Integer.parseInt(owner.problems.get(position).getText5())) {
                case 0:
                    typeString = owner.getResources().getString(
                            R.string.problem_key_multiple_one);
                    break;
                case 1:
                    typeString = owner.getResources().getString(
                            R.string.problem_key_multiple_many);
                    break;
                case 2:
                    typeString = owner.getResources().getString(
                            R.string.problem_key_true_false);
                    break;
                case 3:
                    typeString = owner.getResources().getString(
                            R.string.problem_key_total_problem);
                    break;
                default:break;
            }
        }
        mExamType.setText("(" + typeString + ")");
        if (owner.passStates[position] != "") {
            // 与数组中的答案作比较
            @SuppressWarnings("unused")
            boolean m = owner.passStates[position]
                    .equals(owner.problems.get(position).getText8());
            mExamResult.setText(ExamPage.mainActivity.getString(R.string.exam_passes));
        } else {
            mExamResult.setText(ExamPage.mainActivity.getString(R.string.exam_non_pass));
        }

        // New listeners are attached on every bind so a recycled row's buttons act on its current
        // position, not the one it was first built for.
        Button leftBtn = (Button)convertView.findViewById(R.id.BT_see);
        leftBtn.setOnClickListener(new ExamSeeClickListener(this, position));

        Button rightBtn = (Button)convertView.findViewById(R.id.BT_into);
        rightBtn.setOnClickListener(new ExamEnterClickListener(this, position));

        return convertView;
    }
}
