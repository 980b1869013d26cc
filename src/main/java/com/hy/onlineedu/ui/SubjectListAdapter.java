/*
 * One adapter serves two lists, and the constructor that ran decides which one: a non-null
 * exerciseView means chapter mode, otherwise it runs in free-subject mode. The mode selects the
 * backing list in items(), the row layout and the content of each row. In chapter mode each bind
 * attaches a start listener that holds the row's position. In subject mode a row shows the name,
 * summary and teacher, and loads an icon chosen by the subject's twelfth field. The lists are held
 * by reference, so changes made by their owners appear after notifyDataSetChanged.
 */
package com.hy.onlineedu.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.view.HyIconView;

import java.util.ArrayList;

/**
 * 两种列表的适配器: 免费体验页的免费科目 (activity, subjects: SubjectInfo),
 * 练习页的章节 (exerciseView, subjectList: DatedStringRecord, 每行有"开始练习"按钮).
 */
final class SubjectListAdapter extends BaseAdapter {
	final TabFreeSubjectActivity activity;
	final ArrayList subjects;
	final ExerciseTabView exerciseView;
	final ArrayList subjectList;

	SubjectListAdapter(TabFreeSubjectActivity activity, ArrayList subjects) {
		this.activity = activity;
		this.subjects = subjects;
		this.exerciseView = null;
		this.subjectList = null;
	}

	SubjectListAdapter(ExerciseTabView exerciseView, ArrayList chapters) {
		this.activity = null;
		this.subjects = null;
		this.exerciseView = exerciseView;
		this.subjectList = chapters;
	}

	private ArrayList items() {
		// Only exerciseView is tested; the fields belonging to the other mode stay null.
		return exerciseView != null ? subjectList : subjects;
	}

	public final int getCount() {
		return items().size();
	}

	public final Object getItem(int position) {
		return items().get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (exerciseView != null) {
			// convertView is reused without checking its layout; this works because a given
			// instance only ever inflates views for its own mode.
			if (convertView == null) {
				convertView = exerciseView.activity.getLayoutInflater().inflate(R.layout.exercise_chapter_item, parent, false);
			}
			DatedStringRecord chapter = (DatedStringRecord) subjectList.get(position);
			((TextView) convertView.findViewById(R.id.exercise_chapter_name)).setText(chapter.getThird());
			// A new listener is attached on every bind, so a recycled row always carries its
			// current position.
			convertView.findViewById(R.id.exercise_chapter_start).setOnClickListener(new SubjectStartClickListener(this, position));
			return convertView;
		}
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.free_subject_item, parent, false);
		}
		SubjectInfo subject = (SubjectInfo) subjects.get(position);
		((TextView) convertView.findViewById(R.id.free_subject_name)).setText(subject.getFifth());
		((TextView) convertView.findViewById(R.id.free_subject_summary)).setText(subject.getSixth());
		((TextView) convertView.findViewById(R.id.free_subject_teacher)).setText(subject.getEighth());
		HyIconView icon = (HyIconView) convertView.findViewById(R.id.free_subject_icon);
		// The default image is used when the twelfth field is null or empty; here "0" still counts
		// as an image number, unlike in the banner built by reloadData.
		String url = TextUtils.isEmpty(subject.getTwelfth())
				? "http://www.edu-service.example/Online-Edu/images/avatar/subject_avatar.png"
				: "http://www.edu-service.example/Online-Edu/download.do?no=" + subject.getTwelfth();
		ImageLoader.getInstance().displayImage(url, icon, 0, 0);
		return convertView;
	}
}
