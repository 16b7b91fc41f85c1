/*
 * Talks to the server at a single configured address. post form-encodes the parameters, adds the
 * logged-in user's id and returns the raw reply text. getObject and getList parse the reply's data
 * field into one model or into a list. Failures come back as null instead of an exception. Every
 * method blocks, and the actions in this code call them from their background threads.
 */
package net.dravator.temp.data;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.HashMap;
import java.util.Scanner;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.bean.UserModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 访问服务器：参数以表单提交，返回 {"status":状态,"data":数据}
 */
public class HttpRequestHelper {

	/** 服务器拒绝请求的状态，data为提示信息 **/
	public static final int REFUSED = 400;

	public static NewsDetailModel getNewsDetail(String newsId, String action,
			String moduleType) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", action);
		params.put("newsId", newsId);
		params.put("moduleType", moduleType);
		// moduleType is sent as text. The data object of the reply becomes the model, or null on
		// failure.
		return getObject(params, NewsDetailModel.class);
	}

	/**
	 * 取data中的对象，失败时返回null
	 */
	public static <T> T getObject(Map<String, Object> params, Class<T> cls) {
		try {
			// A null reply, a missing data object or a parse error all end in the catch block and
			// return null.
			return GsonTools.getObject(new JSONObject(post(params))
					.getJSONObject("data").toString(), cls);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 取data中的列表，没有数据或失败时返回null
	 */
	public static <T> ArrayList<T> getList(Map<String, Object> params, Class<T> cls) {
		ArrayList<T> list = new ArrayList<T>();
		try {
			JSONArray array = new JSONObject(post(params)).getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				list.add(GsonTools.getObject(array.getString(i), cls));
			}
		} catch (Exception e) {
		}
		// Items parsed before an error are kept. Only an empty list becomes null, so an empty page
		// and a failure look the same to callers.
		return list.isEmpty() ? null : list;
	}

	/**
	 * 提交参数和登录用户的id，返回服务器的回复，失败时返回null
	 */
	public static String post(Map<String, Object> params) {
		UserModel userModel = UIApplication.application.getUserModel();
		if (userModel != null) {
			// This changes the caller's map, so userId stays in it if the map is reused.
			params.put("userId", userModel.getUserId());
		}
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Null values are skipped, and each pair ends with &, in map order: for example
				// action=user%2Flogin&account=a& with a trailing separator.
				if (entry.getValue() != null) {
					body.append(entry.getKey()).append('=')
							.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"))
							.append('&');
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(
					TempHttpParams.appConfing[0]).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
			// The \A delimiter makes next return the whole stream as one token. An empty reply
			// throws and gives null.
			return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			return null;
		}
	}
}
