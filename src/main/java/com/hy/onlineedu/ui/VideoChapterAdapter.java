/*
 * Shows the video tab's chapters as rows holding the chapter name from each record's third field.
 * The adapter works on its own copy of the list and hides each bound row's exercise button.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.DatedStringRecord;

import java.util.ArrayList;

final class VideoChapterAdapter extends ArrayAdapter {
	private DatedStringRecord currentChapter;
	private ArrayList chapterList;
	final VideoTabView videoTab;
	
	public VideoChapterAdapter(VideoTabView videoTab, Context context, ArrayList chapterList) {
		super(context, R.id.videoplay_chapterlistView, chapterList);
		this.videoTab = videoTab;
		// Count and items come from this copy, so later changes to the passed list do not reach
		// the rows.
		this.chapterList = new ArrayList(chapterList);
	}

	public final boolean areAllItemsEnabled() {
		return false;
	}

	public final int getCount() {
		return this.chapterList.size();
	}

	public final Object getItem(int position) {
		return this.chapterList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater;
		// A recycled row is reused as is; only its name and button visibility are set again.
		if (convertView == null) {
			layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.sub_myschool_chapter_item, null);
		}

		this.currentChapter = (DatedStringRecord)this.chapterList.get(position);
		// A null entry leaves the row's views as they were from their last binding.
		if (this.currentChapter != null) {
			TextView chapterNameTxt = (TextView) convertView.findViewById(R.id.myschool_chapter_name);

			chapterNameTxt.setText(this.currentChapter.getThird());
			((Button) convertView.findViewById(R.id.myschool_chapter_exercise_go)).setVisibility(View.GONE);
		}

		return convertView;
	}
}
