/*
 * List adapter that draws the answer options of the current question on the owning ExercisePage.
 * Each row is one option: its position picks which text field of problems.get(currentIndex) is
 * shown. The comma-separated selectedAnswers entry for that question decides whether the row is
 * marked as chosen. The row count is the count field, set from outside, and imageResIds must have
 * at least that many entries.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hy.onlineedu.R;

/**
 * 在线练习答题界面的 Adapter
 */
final class ExerciseListAdapter extends BaseAdapter {
    /**
     * 布局填充器,用来加载布局
     */
    private LayoutInflater mInflater;

    private String inflaterName;

    /**
     * item图片
     */
    private ImageView mIVImage1;

    /**
     * item的图片2
     */
    private ImageView mIVImage2;

    /**
     * item内容
     */
    private TextView mTVContent;

    /**
     * item的布局
     */
    private RelativeLayout mRLayout;

    /**
     * 父类 ExercisePage 的引用
     */
    final ExercisePage owner;

    /**
     * 引入 ListView 中item的个数
     */
    int count;

    public ExerciseListAdapter(ExercisePage owner, Context context) {

        this.owner = owner;
        inflaterName = Context.LAYOUT_INFLATER_SERVICE;
        mInflater = (LayoutInflater)context.getSystemService(inflaterName);
    }

    @Override
    public int getCount() {
        // Reports count rather than a data size, so the caller must set count before the list
        // draws; rows at positions above 3 get no option text.
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so each bind builds
        // fresh views.
        mRLayout = (RelativeLayout)mInflater.inflate(R.layout.exercise_list_item,
                null);
        mIVImage1 = (ImageView)mRLayout.findViewById(R.id.IV_01);
        // The first image's id becomes the row position, so R.id.IV_01 no longer finds it in this
        // row afterwards.
        mIVImage1.setId(position);
        mIVImage2 = (ImageView)mRLayout.findViewById(R.id.IV_02);
        // imageResIds is indexed by row position, not by question.
        mIVImage2.setImageResource((owner.imageResIds[position]));
        mTVContent = (TextView)mRLayout.findViewById(R.id.TV_content);

        // Every row reads the same question, owner.currentIndex, so showing another question means
        // changing currentIndex and redrawing the list.
        int current = owner.currentIndex;
        int mChooseA = 0;
        int mChooseB = 0;
        int mChooseC = 0;
        int mChooseD = 0;

        // 初始化各选项选择状态;
        if (owner.selectedAnswers.length != 0) {
            // The entry is a comma-separated list of option numbers 1 to 4. For "1,3" the loop
            // sets mChooseA to 1 and mChooseC to 3, marking rows 0 and 2, and any other token is
            // skipped.
            if (owner.selectedAnswers[current] != "") {

                String selectedAnswer = owner.selectedAnswers[current];

                String[] answer = selectedAnswer.split(",");
                for (int m = 0; m < answer.length; m++) {
                    if (answer[m].equals("1")) {
                        mChooseA = 1;
                    } else if (answer[m].equals("2")) {
                        mChooseB = 2;
                    } else if (answer[m].equals("3")) {
                        mChooseC = 3;
                    } else if (answer[m].equals("4")) {
                        mChooseD  = 4;
                    }
                }

            }

        }
        // With no problems loaded, the row keeps the layout's default text and background;
        // otherwise currentIndex must be a valid index into problems.
        if (owner.problems.size() == 0) {

        } else {
            // Rows 0 to 3 show Text4 to Text7 of the current problem in order. Each row's first
            // image gets the chosen drawable if its option number was found above, else a
            // transparent background.
            switch (position) {
                case 0:
                    mTVContent.setText(owner.problems.get(current).getText4());
                    if (mChooseA == 1) {
                        mIVImage1
                                .setBackgroundResource(R.drawable.img_choose);
                    } else {
                        mIVImage1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 1:
                    mTVContent.setText(owner.problems.get(current).getText5());
                    if (mChooseB == 2) {
                        mIVImage1
                                .setBackgroundResource(R.drawable.img_choose);
                    } else {
                        mIVImage1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;

                case 2:
                    mTVContent.setText(owner.problems.get(current).getText6());
                    if (mChooseC == 3) {
                        mIVImage1
                                .setBackgroundResource(R.drawable.img_choose);
                    } else {
                        mIVImage1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;

                case 3:
                    mTVContent.setText(owner.problems.get(current).getText7());
                    if (mChooseD == 4) {
                        mIVImage1
                                .setBackgroundResource(R.drawable.img_choose);
                    } else {
                        mIVImage1.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                default:break;
            }
        }
        return mRLayout;
    }
}
