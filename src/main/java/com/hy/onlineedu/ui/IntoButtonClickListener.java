/*
 * Opens the question at this list row. It sets currentIndex and state 31, hides the question list
 * and shows the question layout. If questions and optionAdapter exist, it fills the question text,
 * image and option count, then refreshes the option adapter so its rows are rebuilt for the new
 * question.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.WideStringRecord;

final class IntoButtonClickListener implements View.OnClickListener {
		final ExamListAdapter outer;
		private final int position;

		IntoButtonClickListener(final ExamListAdapter adapter, final int position) {
			super();
			this.outer = adapter;
			this.position=position;
		}
		 
        @Override
        public final void onClick(final View v) {
			// Set first because showQuestion and ExamOptionAdapter.getView both read currentIndex.
			outer.outer.currentIndex=position;
			TabFreeSubjectActivity.instance.state=31;
			outer.outer.questionLayout.setVisibility(View.VISIBLE);
            outer.outer.examListLayout.setVisibility(View.GONE);
            if(outer.outer.questions !=null && outer.outer.optionAdapter != null){
                outer.outer.showQuestion(outer.outer.currentIndex);
                outer.outer.questionText.setText(((WideStringRecord) outer.outer.questions.get(outer.outer.currentIndex)).getText3());
                // Text3 is both the shown text and the switch for the image: an empty Text3 loads
                // a picture built from Text7, and non-empty text hides the image.
                String fileName=((WideStringRecord) outer.outer.questions.get(outer.outer.currentIndex)).getText3();
                if(fileName.equals(""))
                {
                    fileName=((WideStringRecord) outer.outer.questions.get(outer.outer.currentIndex)).getText7();
                    // When Text7 is null, fileName stays null and is passed to displayImage as is.
                    if(fileName!=null)
                        fileName = "http://www.edu-server.example/Online-Edu/download.do?no=" + ((WideStringRecord) outer.outer.questions.get(outer.outer.currentIndex)).getText7();
                    outer.outer.questionImage.setVisibility(View.VISIBLE);
                    // The image is requested at full screen width and one third of screen height.
                    outer.outer.imageLoader.displayImage(fileName,outer.outer.questionImage,outer.outer.screenWidth,outer.outer.screenHeight/3);
                }
                else{
                    outer.outer.questionImage.setVisibility(View.GONE);
                }
                // Only type "2" shows two option rows; every other type shows four.
                if (!(((WideStringRecord) outer.outer.questions.get(outer.outer.currentIndex)).getText5()).equals("2")) // Text5=0代表单选题，1代表多项选择，2代表判断，3代表组合题
                    {
                        outer.outer.optionAdapter.count = 4;
                    } else {
                        outer.outer.optionAdapter.count = 2;
                    }
                // Needed so getView runs again with the new count and the new currentIndex.
                outer.outer.optionAdapter.notifyDataSetChanged();
            }
		}
	}
