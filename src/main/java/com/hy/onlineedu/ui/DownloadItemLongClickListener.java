/*
 * Long-press handler for one download entry. It builds the item dialog from the stored url, name,
 * size and type, and shows it at once.
 */
package com.hy.onlineedu.ui;

import android.util.Log;
import android.view.View;

final class DownloadItemLongClickListener implements
        android.view.View.OnLongClickListener {

    private final String savePath;
    private final String size;

    final TabMoreActivity activity;
    private final String name;
    private final String url;
    private final String type;

    public DownloadItemLongClickListener(TabMoreActivity activity,
            String url, String name, String savePath, String size, String type) {
        this.activity = activity;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
        this.size = size;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("downloadItemView", "long clicked");
        activity.createItemDialog(activity, url, name,
                size, type).show();

        // Returning false reports the long click as not consumed, so the view's normal click
        // handling can still follow on release.
        return false;
    }

}
