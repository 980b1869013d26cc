/*
 * Handles a tap on an answer row of the current exercise question. It rebuilds the question's
 * selected options from the stored comma-separated answer string, then applies the tap either as a
 * single-choice replace or as a multiple-choice toggle, updating the row markers to match. The
 * result is saved through saveAnswerState and also encoded into reportCodes as "SS" followed by a
 * bitmask sum. When question numbers are shown, the submit state is refreshed afterward. All state
 * is read from and written to the shared ExerciseTabView at currentIndex.
 */
package com.hy.onlineedu.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringBean;

/**
 * Handles taps on answer rows. Row i of optionList (1 to 4) is option i; row 0 is not an
 * option.
 */
final class ChoiceItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	
    final ExerciseTabView exerciseView;

    ChoiceItemClickListener(ExerciseTabView exerciseView)
    {
        this.exerciseView = exerciseView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {			
		// Each flag holds either 0 or its own option number (1, 2, 3 or 4), so a nonzero value
		// means that option is selected.
		int temp1_1 = 0;
		int temp2_1 = 0;
		int temp3_1 = 0;
		int temp4_1 = 0;
		if(exerciseView.answerChoices[exerciseView.currentIndex] != "")
		{
			//Split ABCD	
			String []tempKey = exerciseView.answerChoices[exerciseView.currentIndex].split(",");
			// Tokens other than "1" to "4" are ignored; for example, "2,4" gives the flags
			// 0/2/0/4.
			for(int j=0;j<tempKey.length;j++){
				if(tempKey[j].equals("1")){
					temp1_1 = 1;			
				}else if(tempKey[j].equals("2")){
					temp2_1 = 2;
				
				}else if(tempKey[j].equals("3")){
					temp3_1 = 3;
				}
				else if(tempKey[j].equals("4")){
					temp4_1 = 4;
				}
			}			
		}
		
		Log.v("mkey1",""+temp1_1+"/"+
				temp2_1+"/"+temp3_1+"/"+temp4_1);

		// Rows beyond the shown option count can be null (two-option questions show only rows 1
		// and 2), so every use checks for null.
		// Child indexes count from the first row on screen, not from the header.
		int first = exerciseView.optionList.getFirstVisiblePosition();
		// Row k sits at child k - first. For example, with first = 2, option 1 is scrolled off and
		// getChildAt(-1) returns null, so its marker is left alone.
		final RelativeLayout view1 = (RelativeLayout)exerciseView.optionList.getChildAt(1 - first);
		final RelativeLayout view2 = (RelativeLayout)exerciseView.optionList.getChildAt(2 - first);
		final RelativeLayout view3 = (RelativeLayout)exerciseView.optionList.getChildAt(3 - first);
		final RelativeLayout view4 = (RelativeLayout)exerciseView.optionList.getChildAt(4 - first);
		final RelativeLayout clickedRow = (RelativeLayout)exerciseView.optionList.getChildAt(position - first);//this view is clicked		
		
		//single choice: only the clicked option stays selected
		if(!((WideStringBean)exerciseView.problems.get(exerciseView.currentIndex)).getText10().equals("1")){
			// Every question whose type field is not "1" takes this branch, where the tapped
			// option replaces all earlier selections. A tap outside 1 to 4 leaves the loaded flags
			// as they were, and they are still saved below.
			switch(position){
			case 1:
				temp1_1 = 1;
				temp2_1 = 0;
				temp3_1 = 0;
				temp4_1 = 0;
				// A transparent background clears the marker on the other rows.
				if(view1 != null)((ImageView)view1.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
				if(view2 != null)((ImageView)view2.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view3 != null)((ImageView)view3.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view4 != null)((ImageView)view4.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				
				break;
			case 2:
				temp1_1 = 0;
				temp2_1 = 2;
				temp3_1 = 0;
				temp4_1 = 0;
				if(view2 != null)((ImageView)view2.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
				if(view3 != null)((ImageView)view3.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view4 != null)((ImageView)view4.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view1 != null)((ImageView)view1.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				break;
			case 3:
				temp1_1 = 0;
				temp2_1 = 0;
				temp3_1 = 3;
				temp4_1 = 0;
				if(view3 != null)((ImageView)view3.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
				if(view2 != null)((ImageView)view2.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view4 != null)((ImageView)view4.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view1 != null)((ImageView)view1.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				break;
			case 4:
				temp1_1 = 0;
				temp2_1 = 0;
				temp3_1 = 0;
				temp4_1 = 4;
				if(view4 != null)((ImageView)view4.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
				if(view2 != null)((ImageView)view2.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view3 != null)((ImageView)view3.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				if(view1 != null)((ImageView)view1.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
				break;
				default:
					break;
			}
		} else {
			//multiple choice: toggle the clicked option
			switch(position){
			// The toggle tests the flag loaded from the stored answer, so a second tap on a
			// selected option clears it; only the tapped row's marker changes.
			case 1:
				if(temp1_1 != 1){
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
					temp1_1 = 1;
				}else {
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
					temp1_1 = 0;
				}
				break;
			case 2:
				if(temp2_1 != 2){
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
					temp2_1 = 2;
				}else {
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
					temp2_1 = 0;
				}
				break;
			case 3:
				if(temp3_1 != 3){
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
					temp3_1 = 3;
				}else {
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
					temp3_1 = 0;
				}
				break;
			case 4:
				if(temp4_1 != 4){
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundResource(R.drawable.img_choose);
					temp4_1 = 4;
				}else {
					if(clickedRow != null)((ImageView)clickedRow.getChildAt(0)).setBackgroundColor(Color.TRANSPARENT);
					temp4_1 = 0;
				}
				break;
				default:
					break;
			}
		}
		
		Log.v("mkey2",""+temp1_1+"/"+
				temp2_1+"/"+temp3_1+"/"+temp4_1);
		
		//record the question answer status
		exerciseView.saveAnswerState(exerciseView.currentIndex, temp1_1, temp2_1, temp3_1, temp4_1);
		
		// saveAnswerState above received the option-number flags, so it must run before this
		// rescale to bit values A=1, B=2, C=4, D=8. For example, options 1 and 3 give 1+0+4+0 = 5,
		// stored as "SS5".
		int tempSum = 0;
		if(temp2_1 != 0){
			temp2_1 = 2;
		}
		if(temp3_1 != 0){
			temp3_1 = 4;
		}
		if(temp4_1 != 0){
			temp4_1 = 8;
		}
		
		//Transform ABCD to number;
		tempSum = temp1_1 + temp2_1 + temp3_1 + temp4_1;
		exerciseView.reportCodes[exerciseView.currentIndex] = "";
		// With nothing selected the code is "SS0"; with all four options selected it is "SS15".
		exerciseView.reportCodes[exerciseView.currentIndex] = "SS"+Integer.toString(tempSum);
		Log.v("number", Integer.toString(exerciseView.currentIndex));
		Log.v("exercise_report_mykey", exerciseView.reportCodes[exerciseView.currentIndex]);
		
		if(exerciseView.numbersShown){
			ExerciseTabView.refreshSubmitState(exerciseView);
		}
	}
	
}
