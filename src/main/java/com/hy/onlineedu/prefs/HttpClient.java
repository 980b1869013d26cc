/*
 * Sends form requests to the server. Parameters are URL-encoded as UTF-8 into a POST body and
 * executed on one shared pooled client, and the body of a 200 response comes back as UTF-8 text.
 * Any other status, and any exception, yields null. request and sendRequest both just forward to
 * post.
 */
package com.hy.onlineedu.prefs;

import android.util.Log;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * 向服务器发送请求：以 UTF-8 表单 POST 请求参数，返回应答正文。
 * 所有请求共用一个客户端和一个 Cookie 存储，服务器凭会话识别用户。
 * 只在后台线程中调用。
 */
public final class HttpClient {

	/**
	 * 服务器地址都是 http。只注册 http：httpclient 的 https 工厂与 Android 自带的旧
	 * org.apache.http.conn.ssl 类冲突，无法初始化。
	 */
	private static final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.build();

	/**
	 * @param params 可为 null（不带参数）
	 * @return 应答正文；连接失败或状态码不是 200 时为 null
	 */
	public static String post(String url, RequestParams params) {
		HttpPost post = new HttpPost(url);
		try {
			// With null params the POST is sent with no body.
			if (params != null) {
				post.setEntity(new UrlEncodedFormEntity(params.getParams(), "UTF-8"));
			}
			CloseableHttpResponse response = client.execute(post);
			try {
				if (response.getStatusLine().getStatusCode() != 200) {
					// Reads off the unused body so the pooled connection can be reused before null
					// is returned.
					EntityUtils.consume(response.getEntity());
					return null;
				}
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} finally {
				// Closes in finally, so the response is released even when reading the body
				// throws.
				response.close();
			}
		} catch (Exception e) {
			// The catch also covers encoding and connection errors; they are only logged with the
			// URL, and the caller sees null.
			Log.e("HttpClient", url + " " + e);
			return null;
		}
	}

	public static String request(String url, RequestParams params) {
		return post(url, params);
	}

	public static String sendRequest(String url, RequestParams params) {
		return post(url, params);
	}
}
