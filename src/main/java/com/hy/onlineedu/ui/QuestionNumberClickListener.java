/*
 * Jumps to a question when its number is tapped. It sets the shared activity state to 21, moves
 * the exercise view's currentIndex to the captured position and shows the ready layout. When the
 * data is present, it then loads the question's text, its optional image and its option count into
 * the view.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.WideStringBean;

final class QuestionNumberClickListener implements android.view.View.OnClickListener {
final QuestionNumberAdapter adapter;
private final int position;

QuestionNumberClickListener(QuestionNumberAdapter adapter, int position)
{
    this.adapter = adapter;
    this.position = position;
}

@Override
public final void onClick(View view)
{
    TabFreeSubjectActivity.instance.state = 21;
    adapter.exerciseView.currentIndex = position;
    adapter.exerciseView.rLayoutClickReady.setVisibility(View.VISIBLE);
    adapter.exerciseView.rLayoutProgress.setVisibility(View.GONE);
    // Question content loads only when both the question list and the choice adapter exist. The
    // current index and layouts change regardless.
    if(adapter.exerciseView.problems != null)
    {
    	if(adapter.exerciseView.choiceAdapter != null)
    	{   
    		adapter.exerciseView.loadQuestion(adapter.exerciseView.currentIndex);
    		
    		adapter.exerciseView.questionText.setText(((WideStringBean)adapter.exerciseView.problems.get(adapter.exerciseView.currentIndex)).getText2());
    		// An empty text field means the question is shown as an image; its path is getText12
    		// appended to a download address, and the image is drawn at screen width and one third
    		// of screen height.
    		if(((WideStringBean)adapter.exerciseView.problems.get(adapter.exerciseView.currentIndex)).getText2().equals("")){
    			String purl = ((WideStringBean)adapter.exerciseView.problems.get(adapter.exerciseView.currentIndex)).getText12();
    			// If getText12 is null, purl stays null and the image loader is still called with
    			// it.
    			if(purl != null){
    				purl = "http://www.onlinelearning.example/Online-Edu/download.do?no=" + ((WideStringBean)adapter.exerciseView.problems.get(adapter.exerciseView.currentIndex)).getText12();
    			}
   	         	adapter.exerciseView.questionImage.setVisibility(View.VISIBLE);
   	         	adapter.exerciseView.imageLoader.displayImage(purl, adapter.exerciseView.questionImage, adapter.exerciseView.screenWidth, adapter.exerciseView.screenHeight/3);
            } else {
            	adapter.exerciseView.questionImage.setVisibility(View.GONE);
            }
    															
	        // Type "2" shows two option rows, and every other type shows four.
	        if(!((WideStringBean)adapter.exerciseView.problems.get(adapter.exerciseView.currentIndex)).getText10().equals("2")){
	        	adapter.exerciseView.choiceAdapter.optionCount = 4;
	        }else{
	        	adapter.exerciseView.choiceAdapter.optionCount = 2;
	        }
	        
	        // Notifying the adapter makes the option list redraw with the new optionCount.
	        adapter.exerciseView.choiceAdapter.notifyDataSetChanged();
        }
    }  
}
}
