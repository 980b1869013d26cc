/*
 * Background job that posts a delete request for one message id without a wait dialog. It returns
 * the server's error code as a string, or null when no response came back. onDone hands that value
 * to the person center activity through the owning listener.
 */
package com.hy.onlineedu.ui;

import android.util.Log;

import com.hy.onlineedu.net.HttpHelper;
import com.hy.onlineedu.prefs.RequestParams;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.task.BackgroundCallback;

final class DeleteMessageTask implements BackgroundCallback {
    final DeleteMessageConfirmListener owner;

    private final String messageId;

    DeleteMessageTask(DeleteMessageConfirmListener owner,
            String messageId) {
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public Object doWork() {
        // 向服务器发送删除请求.
        String SEND_URL = "http://www.edu-server.example" + "/Online-Edu"
                + "/mobile" + "/message.do?method=DeleteMessageInfo";

        RequestParams params = new RequestParams();
        params.addParam("id", messageId);

        String responseText;
        responseText = HttpHelper.post(SEND_URL, params);
        Log.v("sendHttpRequest", " DeleteMessageInfo ");
        // A null response stays null; otherwise the parsed code replaces the text, so an error
        // code of 3 reaches handleDeleteResult as "3".
        if (responseText != null) {
            // 解析返回数据
            int errorCode = ErrorCodeParser.parseErrorCode(responseText);

            responseText = Integer.toString(errorCode);
        }

        return responseText;
    }

    @Override
    public void onDone(Object result) {
        // owner.activity is the activity given to the confirm listener, so the result returns to
        // the screen that asked for the delete.
        TabPersonCenterActivity.handleDeleteResult(owner.activity, result);
    }

    @Override
    public void onStart() {
         // 不显示WAIT对话框。
    }
}
