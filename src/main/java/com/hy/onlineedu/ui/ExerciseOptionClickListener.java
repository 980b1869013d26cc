/*
 * Handles a tap on an answer row of the current question in ExercisePage. It first rebuilds four
 * choice flags from the page's stored selection for currentIndex. It then applies the tap: type
 * "1" toggles the tapped option, and every other type replaces the choice with it. It repaints the
 * marker icons of the rows on screen and writes the result back twice, as option numbers through
 * recordSelection and as an "SS" bit-sum key in answerKeys. Finally it rescores the report if one
 * is shown.
 */
package com.hy.onlineedu.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hy.onlineedu.R;

/**
 * 题目选项的列表的点击事件 记录题目选择的A,B,C,D的状态,是否被点击
 * 
 */
final class ExerciseOptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    ExerciseOptionClickListener(ExercisePage owner) {
        this.owner = owner;
    }

    /**
     * Expects owner.currentIndex to index problems, selectedAnswers and answerKeys, and the
     * question's type code getText10 to be non-null. ExercisePage.onDone fills selectedAnswers
     * with empty strings, so there is always a string to split below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        /**
         * 解析当前题目已选的选项
         */
        int mchoose1 = 0;
        // Each mchooseN holds N when option N is selected and 0 otherwise. For example, "1,3"
        // gives 1/0/3/0.
        int mchoose2 = 0;
        int mchoose3 = 0;
        int mchoose4 = 0;

        if (owner.selectedAnswers[owner.currentIndex] != "") {

            // The stored selection is a comma-separated list of option numbers such as "2,4".
            // Unknown tokens are ignored.
            String selectedAnswer = owner.selectedAnswers[owner.currentIndex];

            // An empty selection splits into one empty token, which matches no case and leaves all
            // four flags at 0.
            String[] answer = selectedAnswer.split(",");
            for (int m = 0; m < answer.length; m++) {
                if (answer[m].equals("1")) {
                    mchoose1 = 1;
                } else if (answer[m].equals("2")) {
                    mchoose2 = 2;
                } else if (answer[m].equals("3")) {
                    mchoose3 = 3;
                } else if (answer[m].equals("4")) {
                    mchoose4 = 4;
                }
            }

        }
        // Logs the parsed flags before the tap, in the same N/N/N/N form as the log after it.
        Log.v("mkey1", Integer.toString(mchoose1) + "/"
                + Integer.toString(mchoose2) + "/" + Integer.toString(mchoose3)
                + "/" + Integer.toString(mchoose4));

        // The option rows are fetched by fixed index. getChildAt returns null for an index out of
        // range, which is why every row is null-checked before use.
        // Child indexes count from the first row on screen, not from the header.
        int first = owner.optionRows.getFirstVisiblePosition();
        // Option n sits at adapter position n because the question text is header position 0. With
        // first at 0, option 1 is child 1; when the list is scrolled so that first is 1, option 1
        // is child 0 and option 4 is child 3.
        RelativeLayout ragView1 = (RelativeLayout) owner.optionRows
                .getChildAt(1 - first);
        RelativeLayout ragView2 = (RelativeLayout) owner.optionRows
                .getChildAt(2 - first);
        RelativeLayout ragView3 = (RelativeLayout) owner.optionRows
                .getChildAt(3 - first);
        RelativeLayout ragView4 = (RelativeLayout) owner.optionRows
                .getChildAt(4 - first);
        // ragView is the tapped row. In each single-choice case it is the same row as the numbered
        // one left out of that case, so that row is highlighted rather than cleared.
        RelativeLayout ragView = (RelativeLayout) owner.optionRows
                .getChildAt(position - first);
        // 判断题型
        if (!owner.problems.get(owner.currentIndex).getText10().equals("1")) {// 单选
            // Single choice highlights the clicked row, clears the other three, and leaves exactly
            // one mchooseN non-zero.
            switch (position) {
                // Case numbers are adapter positions, so case 1 is option A. The header is added
                // as non-selectable, and any position outside 1 to 4 reaches default and changes
                // no flag.
                case 1:
                    mchoose1 = 1;
                    mchoose2 = 0;
                    mchoose3 = 0;
                    mchoose4 = 0;
                    if (ragView != null) {
                        ((ImageView) ragView.getChildAt(0))
                                .setBackgroundResource(R.drawable.img_choose);
                    }
                    // A true/false question has only two option rows, so the lookups for rows 3
                    // and 4 can come back null and are skipped.
                    if (ragView2 != null) {
                        ((ImageView) ragView2.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView3 != null) {
                        ((ImageView) ragView3.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView4 != null) {
                        ((ImageView) ragView4.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 2:
                    mchoose1 = 0;
                    mchoose2 = 2;
                    mchoose3 = 0;
                    mchoose4 = 0;
                    if (ragView != null) {
                        ((ImageView) ragView.getChildAt(0))
                                .setBackgroundResource(R.drawable.img_choose);

                    }
                    if (ragView1 != null) {
                        ((ImageView) ragView1.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView3 != null) {
                        ((ImageView) ragView3.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);

                    }
                    if (ragView4 != null) {
                        ((ImageView) ragView4.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }

                    break;
                case 3:
                    mchoose1 = 0;
                    mchoose2 = 0;
                    mchoose3 = 3;
                    mchoose4 = 0;
                    if (ragView != null) {
                        ((ImageView) ragView.getChildAt(0))
                                .setBackgroundResource(R.drawable.img_choose);
                    }
                    if (ragView1 != null) {
                        ((ImageView) ragView1.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView2 != null) {
                        ((ImageView) ragView2.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView4 != null) {
                        ((ImageView) ragView4.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }

                    break;
                case 4:
                    mchoose1 = 0;
                    mchoose2 = 0;
                    mchoose3 = 0;
                    mchoose4 = 4;
                    if (ragView != null) {
                        ((ImageView) ragView.getChildAt(0))
                                .setBackgroundResource(R.drawable.img_choose);
                    }
                    if (ragView1 != null) {
                        ((ImageView) ragView1.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView2 != null) {
                        ((ImageView) ragView2.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (ragView3 != null) {
                        ((ImageView) ragView3.getChildAt(0))
                                .setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                // An unmatched position still goes on to record the flags as parsed, so the stored
                // choice is rewritten unchanged.
                default:break;

            }
        } else { // 多选 多次选择
            // Multiple choice toggles only the clicked option. The other options keep the state
            // parsed from selectedAnswers.
            switch (position) {
                case 1:
                    // A flag equal to its option number means the option was already chosen, so a
                    // second tap clears it. For example, stored "1,3" and a tap on option 3 leave
                    // the flags at 1/0/0/0.
                    if (mchoose1 == 1) {
                        mchoose1 = 0;
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundResource(R.drawable.img_choose);
                        }
                        mchoose1 = 1;
                    }
                    break;
                case 2:
                    if (mchoose2 == 2) {
                        mchoose2 = 0;
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundResource(R.drawable.img_choose);
                        }
                        mchoose2 = 2;
                    }
                    break;
                case 3:
                    if (mchoose3 == 3) {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundColor(Color.TRANSPARENT);
                        }
                        mchoose3 = 0;
                    } else {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundResource(R.drawable.img_choose);
                        }
                        mchoose3 = 3;
                    }
                    break;
                case 4:
                    if (mchoose4 == 4) {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundColor(Color.TRANSPARENT);
                        }
                        mchoose4 = 0;
                    } else {
                        if (ragView != null) {
                            ((ImageView) ragView.getChildAt(0))
                                    .setBackgroundResource(R.drawable.img_choose);
                        }
                        mchoose4 = 4;
                    }
                    break;
                default:break;

            }
        }

        // Logs the flags after the tap, for comparison with the log written before it.
        Log.v("mkey2", Integer.toString(mchoose1) + "/"
                + Integer.toString(mchoose2) + "/" + Integer.toString(mchoose3)
                + "/" + Integer.toString(mchoose4));
        // 记录
        owner.recordSelection(owner.currentIndex, mchoose1, mchoose2, mchoose3,
                mchoose4);

        // 换算答案
        int a1, a2, a3, a4 = 0;
        // The options are encoded as bits: A=1, B=2, C=4, D=8. A with C gives "SS5", B with D
        // gives "SS10", and the range is "SS0" to "SS15". Each set of choices gets its own number.
        a1 = mchoose1; //0,1
        // 多选转换答案
        if (mchoose2 != 0) {
            // The flags hold option numbers, not bit weights. Added as they stand, options C and D
            // would give 3 + 4 = 7, the same sum as A + B + C. Mapping C to 4 and D to 8 makes C
            // with D come to 12 instead.
            a2 = 2;
        } else {
            a2 = 0;
        }
        // Any non-zero flag counts as chosen, whatever its exact value.
        if (mchoose3 != 0) {
            a3 = 4;
        } else {
            a3 = 0;
        }
        if (mchoose4 != 0) {
            a4 = 8;
        } else {
            a4 = 0;
        }

        // The key is rebuilt from all four flags on every tap, so it always covers the whole
        // choice. In multiple choice, tapping B and then D gives SS2 and then SS10.
        owner.answerKeys[owner.currentIndex] = "";
        // Only the key of the current question is replaced.
        owner.answerKeys[owner.currentIndex] = "SS"
                + Integer.toString(a1 + a2 + a3 + a4);
        // These two logs record the question index and its new key.
        Log.v("number", Integer.toString(owner.currentIndex));
        Log.v("exercise_report_mykey", owner.answerKeys[owner.currentIndex]);

        // The report is refreshed only while it is shown.
        if (owner.showReport) {
        	// refreshReport rescores from selectedAnswers, which recordSelection updated above, so
        	// the shown score follows this tap. answerKeys plays no part in that score.
        	owner.refreshReport();
        }
    }
}
