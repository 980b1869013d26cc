/*
 * Dialog click listener for ReportPage whose onClick is empty, so a button using it performs no
 * action of its own.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 报告类中空的点击事件的处理类
 */
final class EmptyOwnerClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ReportPage的引用
     */
    final ReportPage owner;

    EmptyOwnerClickListener(ReportPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
