/*
 * Background job that posts a message subject and body to the server. It returns the error code as
 * a string, or null when no response arrived. onDone passes this value to handleSendResult, and no
 * wait dialog is shown.
 */
package com.hy.onlineedu.ui;

import android.util.Log;

import com.hy.onlineedu.net.HttpHelper;
import com.hy.onlineedu.prefs.RequestParams;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.task.BackgroundCallback;

final class SendMessageTask implements BackgroundCallback {
    final TabPersonCenterActivity activity;

    private final String subject;
    private final String body;


    SendMessageTask(TabPersonCenterActivity activity, String subject,
            String body) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public Object doWork() {
        // 向服务器发送消息.
        String SEND_URL = "http://www.edu-server.example" + "/Online-Edu"
                + "/mobile" + "/message.do?method=SendMessage";

        RequestParams params = new RequestParams();
        params.addParam("subject", subject);
        params.addParam("body", body);

        String responseText;
        responseText = HttpHelper.post(SEND_URL, params);
        Log.v("sendHttpRequest", " SendMessage ");
        // Converting the code keeps one result type for success and error: an error code of 0
        // becomes "0", while a request with no response stays null.
        if (responseText != null) {
            // 解析返回数据
            int errorCode = ErrorCodeParser.parseErrorCode(responseText);

            responseText = Integer.toString(errorCode);
        }

        return responseText;
    }

    @Override
    public void onDone(Object result) {
        // The activity given at construction receives the result, so the screen that sent the
        // message handles the reply.
        TabPersonCenterActivity.handleSendResult(activity, result);
    }

    @Override
    public void onStart() {
        // 不显示WAIT对话框。
    }
}
