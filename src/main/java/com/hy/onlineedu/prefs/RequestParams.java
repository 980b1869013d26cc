/*
 * Collects name-value pairs as BasicNameValuePair objects in insertion order, keeping duplicates.
 */
package com.hy.onlineedu.prefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class RequestParams {
	
	private List params = new ArrayList();

	/**
	 * Returns the live list, so changes made by callers alter this object.
	 */
	public final List getParams() {
		return this.params;
	}

	public final void addParam(String name, String value){
		this.params.add(new BasicNameValuePair(name, value));
	}
}
