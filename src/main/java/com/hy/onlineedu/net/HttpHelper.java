/*
 * Static pass-through so code in the net package posts through prefs.HttpClient.
 */
package com.hy.onlineedu.net;

import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

/**
 * 与 prefs.HttpClient 相同的 POST（同一个客户端和会话）。
 */
public final class HttpHelper {

	public static String post(String url, RequestParams params) {
		return HttpClient.post(url, params);
	}
}
