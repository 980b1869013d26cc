/*
 * Click handler bound to one category row. It records that row's category on the activity and
 * copies its name and numeric id. It then reloads the news, gives click feedback and shows a toast
 * with the name.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.CategoryItem;
import com.hy.onlineedu.util.ViewUtils;
import com.hy.onlineedu.view.ToastUtils;

final class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private int position;

    public CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty list, selectedCategory keeps its earlier value, so the click
        // applies the last chosen category again.
        if (adapter.categories != null && adapter.categories.size() != 0) {
            adapter.activity.selectedCategory = (CategoryItem) adapter.categories
                    .get(position);
        }

        if (adapter.activity.selectedCategory != null) {
            adapter.activity.categoryName = adapter.activity.selectedCategory.getName();
            // The id arrives as a string; a non-numeric id throws here, before reloadNews runs.
            adapter.activity.categoryId = Integer
                    .parseInt(adapter.activity.selectedCategory.getId());
            // 按所选分类重新加载
            adapter.activity.reloadNews();
            ViewUtils.handleClick(view);
            ToastUtils.showToast(adapter.activity, adapter.activity.categoryName);
        }
    }
}
