/*
 * Opens one question of the exercise list for answering. It records the chosen index, swaps the
 * list and bottom bar for the answer layout, then loads and binds the question. The picture is
 * shown when the question's text2 is empty and hidden otherwise. The option count is set from the
 * question type before the option adapter refreshes.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.WideStringBean;

final class ExerciseIntoClickListener implements View.OnClickListener {
	final ExerciseChooseAdapter adapter;
	private final int position;

	ExerciseIntoClickListener(ExerciseChooseAdapter exerciseChooseAdapter, int position) {
		this.adapter = exerciseChooseAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// currentIndex is set first because loadQuestion and the item lookups below read it.
		this.adapter.exerciseTab.currentIndex = this.position;
		TabPersonCenterActivity.instance.state = 21;
		this.adapter.exerciseTab.answerLayout.setVisibility(View.VISIBLE);
		this.adapter.exerciseTab.problemListView.setVisibility(View.GONE);
		this.adapter.exerciseTab.bottomLayout.setVisibility(View.GONE);

		// Without items or an option adapter, only the layout switch takes place.
		if ((this.adapter.exerciseTab.items != null) && (this.adapter.exerciseTab.problemAdapter != null)) {
			this.adapter.exerciseTab.loadQuestion(this.adapter.exerciseTab.currentIndex);
			this.adapter.exerciseTab.bindQuestion(this.adapter.exerciseTab.questionContainer, (WideStringBean) this.adapter.exerciseTab.items.get(this.adapter.exerciseTab.currentIndex));
			if (((WideStringBean) this.adapter.exerciseTab.items.get(this.adapter.exerciseTab.currentIndex)).getText2().equals("")) {
				String url = ((WideStringBean) this.adapter.exerciseTab.items.get(this.adapter.exerciseTab.currentIndex)).getText12();
				if (url != null) {
					url = "http://www.edu-host.example/Online-Edu/download.do?no=" + ((WideStringBean) this.adapter.exerciseTab.items.get(this.adapter.exerciseTab.currentIndex)).getText12();
				}

				this.adapter.exerciseTab.pictureView.setVisibility(View.VISIBLE);
				// The picture is requested at the page's image width and one third of its image
				// height.
				this.adapter.exerciseTab.imageLoader.displayImage(url, this.adapter.exerciseTab.pictureView, this.adapter.exerciseTab.imageWidth, this.adapter.exerciseTab.imageHeight / 3);
			} else {
				this.adapter.exerciseTab.pictureView.setVisibility(View.GONE);
			}

			// Type code "2", which the chooser labels true/false, gets two options; every other
			// code gets four.
			if (!((WideStringBean) this.adapter.exerciseTab.items.get(this.adapter.exerciseTab.currentIndex)).getText10().equals("2")) {
				this.adapter.exerciseTab.problemAdapter.count = 4;
			} else {
				this.adapter.exerciseTab.problemAdapter.count = 2;
			}

			this.adapter.exerciseTab.problemAdapter.notifyDataSetChanged();
		}
	}
}
