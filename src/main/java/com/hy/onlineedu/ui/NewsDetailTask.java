/*
 * Background job that fetches one news item's details by id and hands the parsed result, or null,
 * to the news activity. No wait dialog is shown. Only a response whose error code is 0 gets
 * parsed.
 */
package com.hy.onlineedu.ui;

import android.util.Log;

import com.hy.onlineedu.net.HttpHelper;
import com.hy.onlineedu.prefs.RequestParams;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.parser.NewsInfoParser;
import com.hy.onlineedu.task.BackgroundCallback;

final class NewsDetailTask implements BackgroundCallback {
    final TabNewsActivity activity;

    private final String newsId;

    NewsDetailTask(TabNewsActivity activity, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
    }
    
      @Override
    public Object doWork() {
        // 向服务器请求新闻详情.
        String url = "http://www.edu-server.example" + "/Online-Edu"
            + "/mobile" + "/news.do?method=GetNewsInfo";
        RequestParams params = new RequestParams();
        params.addParam("id", newsId);

        String responseText = HttpHelper.post(url, params);
        Log.v("sendHttpRequest", " GetNewsInfo ");
        if (responseText != null) {
            // 解析返回数据
            int errorCode = ErrorCodeParser.parseErrorCode(responseText);

            // Any other code, or no response at all, falls through to null, so showNewsDetail
            // receives null for every failure.
            if (errorCode == 0) {
                return NewsInfoParser.parseNewsInfo(responseText);
            }
        }
        
        return null;
    }

    @Override
    public void onDone(Object result) {
        TabNewsActivity.showNewsDetail(activity, result);
    }

    @Override
    public void onStart() {
        // 不显示WAIT对话框。
    }
   
}
