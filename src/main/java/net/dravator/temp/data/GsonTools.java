/*
 * Wraps Gson deserialization so that any parse error gives null instead of an exception.
 */
package net.dravator.temp.data;

import com.google.gson.Gson;

public class GsonTools {

	/**
	 * json转为对象，解析失败时返回null
	 */
	public static <T> T getObject(String jsonString, Class<T> cls) {
		try {
			// A new Gson instance is built on each call.
			return new Gson().fromJson(jsonString, cls);
		} catch (Exception e) {
			return null;
		}
	}
}
