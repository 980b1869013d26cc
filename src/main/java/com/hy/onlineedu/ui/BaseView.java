/*
 * Base LinearLayout for tab pages that keeps its context both as a Context and as an Activity, and
 * lets subclasses fill in data and then views through two hooks that init calls in that order.
 */
package com.hy.onlineedu.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class BaseView extends LinearLayout {
	
    protected Context context;
    protected Activity activity;

    public BaseView(Context context) {
        super(context);
        attachContext(context);
    }
    
    public BaseView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        attachContext(context);
    }
    
    private void attachContext(Context context) {
        this.context = context;
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        this.activity = (Activity)context;
        setClickable(true);
    }
    
    public final void init() {
        initData();
        initViews();
    }

    protected void initData() {
    }
    
    protected void initViews() {
    }

    protected void setContentView(int res) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        layoutInflater.inflate(res, this);
    }

}
