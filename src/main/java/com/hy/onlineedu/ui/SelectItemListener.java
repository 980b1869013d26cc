package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.DatedStringRecord;

/**
 * 选择任务的条目监听类
 */
final class SelectItemListener implements AdapterView.OnItemClickListener {

    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    SelectItemListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long id) {

        // With a null or empty list, the previous selectedChapter is kept, so the click loads the
        // earlier selection again.
        if (owner.chapters == null || owner.chapters.size() == 0) {

        } else {
        	owner.selectedChapter = (DatedStringRecord) owner.chapters
                    .get(position);

        }

        /**
         * 若已选中条目,则加载对应练习
         */
        if (owner.selectedChapter != null) {
            // getSecond must be an integer string, or NumberFormatException is thrown.
            int exerciseId = Integer.parseInt(owner.selectedChapter.getSecond());
            owner.selectedChapter.getThird();
        	owner.loadExercise(exerciseId);
        }

    }
}
