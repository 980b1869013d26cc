/*
 * Handles a tap on an option row of the current question in a FreeSubjectView. It rebuilds four
 * choice flags from the comma-separated answer stored in outer.answers for outer.currentIndex. It
 * then changes them by the question's type: a single-choice tap replaces the selection, and a
 * multiple-choice tap toggles one option. It repaints the marker image of the rows that are on
 * screen. The flags go to saveChoice and are then turned into an "SS"-prefixed bit code in
 * outer.answerCodes. If the result view is visible, it is refreshed.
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

/**
 * Keeps no state of its own; every value read or written lives on outer, so currentIndex and the
 * stored answer must already point at the displayed question.
 */
final class AnswerItemClickListener implements AdapterView.OnItemClickListener{
		final FreeSubjectView outer;

		AnswerItemClickListener(final FreeSubjectView examView) {
			super();
			this.outer = examView;
		}

        @Override
        public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Each flag is 0 when its option is unselected and the option's own number 1 to 4 when
            // selected. A stored answer "1,3" gives 1/0/3/0. Tokens other than 1 to 4 are ignored.
            String[] chosen = null;
            int first_choose = 0, second_choose = 0, third_choose = 0, fourth_choose = 0;
            // The length check keeps an empty answers array from being indexed.
            if (outer.answers.length != 0 && outer.answers[outer.currentIndex] != "") {
            	chosen = (outer.answers[outer.currentIndex]).split(",");
            	for (int i = 0; i < chosen.length; i++) {
            		if(chosen[i].equals("1"))
            			first_choose = 1;
            		else if(chosen[i].equals("2"))
            			second_choose = 2;
            		else if(chosen[i].equals("3"))
            			third_choose = 3;
            		else if(chosen[i].equals("4"))
            			fourth_choose = 4;
            	}
            }
            // Logs the flags as read, before this tap changes them.
            Log.v("mkey1", Integer.toString(first_choose) + "/" + second_choose + "/"
                    + third_choose + "/" + fourth_choose);
            // Rows 1 to 4 are fetched by child index; getChildAt returns null for an index with no
            // child, hence the null checks below.
            // Child indexes count from the first row on screen, not from the header.
            int first = outer.optionListView.getFirstVisiblePosition();
            // With first visible position 2, layout1 asks for child -1 and gets null, so only rows
            // still on screen are repainted.
            final RelativeLayout layout1 = (RelativeLayout) outer.optionListView.getChildAt(1 - first);
            final RelativeLayout layout2 = (RelativeLayout) outer.optionListView.getChildAt(2 - first);
            final RelativeLayout layout3 = (RelativeLayout) outer.optionListView.getChildAt(3 - first);
            final RelativeLayout layout4 = (RelativeLayout) outer.optionListView.getChildAt(4 - first);
            
            // The tapped row itself; only the multiple-choice branch uses it.
            RelativeLayout temp = (RelativeLayout) outer.optionListView.getChildAt(position - first);
            // Only Text5 "1" takes the multiple-choice path; every other type, including
            // true/false, keeps one option at a time.
            if (!((WideStringRecord)outer.questions.get(outer.currentIndex)).getText5().equals("1")){
                // 单项选择：只保留当前选中项
                switch(position){
                    // Tapping option 1 sets it alone, shows img_choose on row 1 and clears the
                    // other three markers. Tapping an already chosen option leaves it chosen.
                    case 1:
                        first_choose = 1;
                        second_choose = 0;
                        third_choose = 0;
                        fourth_choose = 0;
                        if(layout1 != null){
                            ImageView tt=((ImageView)layout1.getChildAt(0));
                            tt.setBackgroundResource(R.drawable.img_choose);
                        }
                        if(layout2 != null){
                            ImageView tt=((ImageView)layout2.getChildAt(0));
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                        if(layout3 != null){
                            ImageView tt=((ImageView)layout3.getChildAt(0));
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                        if(layout4 != null){
                            ImageView tt=((ImageView)layout4.getChildAt(0));
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;
                        // Same pattern for option 2: flags become 0/2/0/0, and only row 2 shows
                        // the marker.
                        case 2:
                            first_choose = 0;
                            second_choose = 2;
                            third_choose = 0;
                            fourth_choose = 0;
                            if(layout2 != null){
                                ImageView tt=((ImageView)layout2.getChildAt(0));
                                tt.setBackgroundResource(R.drawable.img_choose);
                            }
                            if(layout1 != null){
                                ImageView tt=((ImageView)layout1.getChildAt(0));
                                tt.setBackgroundColor(Color.TRANSPARENT);
                            }
                            if(layout3 != null){
                                ImageView tt=((ImageView)layout3.getChildAt(0));
                                tt.setBackgroundColor(Color.TRANSPARENT);
                            }
                            if(layout4 != null){
                                ImageView tt=((ImageView)layout4.getChildAt(0));
                                tt.setBackgroundColor(Color.TRANSPARENT);
                            }
                            break;
                            // Same pattern for option 3: flags 0/0/3/0.
                            case 3:
                                first_choose = 0;
                                second_choose = 0;
                                third_choose = 3;
                                fourth_choose = 0;
                                if(layout3 != null){
                                    ImageView tt=((ImageView)layout3.getChildAt(0));
                                    tt.setBackgroundResource(R.drawable.img_choose);
                                }
                                if(layout1 != null){
                                    ImageView tt=((ImageView)layout1.getChildAt(0));
                                    tt.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if(layout2 != null){
                                    ImageView tt=((ImageView)layout2.getChildAt(0));
                                    tt.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if(layout4 != null){
                                    ImageView tt=((ImageView)layout4.getChildAt(0));
                                    tt.setBackgroundColor(Color.TRANSPARENT);
                                }
                                break;
                                // Same pattern for option 4: flags 0/0/0/4.
                                case 4:
                                    first_choose = 0;
                                    second_choose = 0;
                                    third_choose = 0;
                                    fourth_choose = 4;
                                    if(layout4 != null){
                                        ImageView tt=((ImageView)layout4.getChildAt(0));
                                        tt.setBackgroundResource(R.drawable.img_choose);
                                    }
                                    if(layout1 != null){
                                        ImageView tt=((ImageView)layout1.getChildAt(0));
                                        tt.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    if(layout2 != null){
                                        ImageView tt=((ImageView)layout2.getChildAt(0));
                                        tt.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    if(layout3 != null){
                                        ImageView tt=((ImageView)layout3.getChildAt(0));
                                        tt.setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    break;

                                // Any position outside 1 to 4 keeps the flags decoded from the
                                // stored answer, so the save below writes the same selection back.
                                default:
                                    break;
                }
            }else{ //多项选择
            	// Each tap flips only the tapped option and its marker; the other flags keep the
            	// stored values.
            	switch (position) {
				case 1:
					// With stored "1,2", tapping position 1 gives 0/2/0/0 and clears row 1's
					// marker; tapping again restores 1/2/0/0.
					if(first_choose == 1)
                    {
                        first_choose = 0;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    else
                    {
                        first_choose = 1;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundResource(R.drawable.img_choose);
                        }
                    }
					break;
				case 2:
					// Toggle for option 2, same as option 1.
					if(second_choose == 2)
                    {
                        second_choose = 0;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    else
                    {
                        second_choose = 2;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundResource(R.drawable.img_choose);
                        }
                    }
					break;
				case 3:
					// Toggle for option 3.
					if(third_choose == 3)
                    {
                        third_choose = 0;
                        if(temp != null){
                            ImageView tt=(ImageView)(temp.getChildAt(0));
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    else
                    {
                        third_choose = 3;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundResource(R.drawable.img_choose);
                        }
                       
                    }
					break;
				case 4:
					// Toggle for option 4.
					if(fourth_choose == 4)
                    {
                        fourth_choose = 0;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    else
                    {
                        fourth_choose = 4;
                        if(temp != null){
                            ImageView tt=(ImageView)temp.getChildAt(0);
                            tt.setBackgroundResource(R.drawable.img_choose);
                        }
                    }
					break;

				default:
					break;
				}
            }
            // Logs the flags after the tap, for comparison with the earlier log.
            Log.v("mkey2", Integer.toString(first_choose) + "/" + second_choose + "/"
                    + third_choose + "/" + fourth_choose);
            // saveChoice gets the option numbers 1 to 4. It must run before the remap below, which
            // overwrites them with bit weights.
            outer.saveChoice(outer.currentIndex,first_choose, second_choose, third_choose,fourth_choose);
            // Remaps to bit weights 1, 2, 4, 8 so the sum is unique per combination. Flags 1/0/3/4
            // become 1+0+4+8 = 13, so the code is "SS13"; a selection of none gives "SS0".
            if(second_choose != 0)
            	second_choose = 2;
            if(third_choose != 0)
            	third_choose = 4;
            if(fourth_choose != 0)
            	fourth_choose = 8;
            // Clearing first makes the append below replace, not extend, any earlier code for this
            // question.
            outer.answerCodes[outer.currentIndex]="";
            outer.answerCodes[outer.currentIndex]+=("SS" + Integer.toString(first_choose + second_choose
                    + third_choose + fourth_choose));
            Log.v("number", Integer.toString(outer.currentIndex));
            Log.v("exam_report_mykey", outer.answerCodes[outer.currentIndex]);         
            // The result view is refreshed only while it is shown, so a hidden view stays
            // untouched.
            if(outer.resultShown)
                outer.updateResultView();
        }
    }
