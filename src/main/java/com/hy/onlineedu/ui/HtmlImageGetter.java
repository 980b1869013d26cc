/*
 * Image getter for Html.fromHtml that treats each img source as a drawable resource name in the
 * com.hy.onlineedu package and returns that drawable.
 */
package com.hy.onlineedu.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 获取 html 中图片的实例化类
 */
final class HtmlImageGetter implements Html.ImageGetter {
    /**
     * 父类的引用
     */
    final ExercisePage owner;

    HtmlImageGetter(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id;
        // An unknown name gives id 0, and getDrawable(0) then throws Resources.NotFoundException.
        id = owner.getResources().getIdentifier(source, "drawable",
                "com.hy.onlineedu");
        Drawable d = owner.getResources().getDrawable(id);
        // Each side is drawn 16 pixels smaller than its intrinsic size: a 100 by 80 drawable is
        // drawn at 84 by 64.
        d.setBounds(0, 0, d.getIntrinsicWidth() - 16, d.getIntrinsicHeight() - 16);
        return d;
    }
}
