// 替身：新华统计SDK，只在内存中记下上报的页面、用户和事件，不发往任何服务器。
package org.xinhua.analytics.analytics;

import android.content.Context;

import java.util.ArrayList;

public class AnalyticsAgent {

	/** 记下的上报，如 "event:015:用户登录" **/
	public static ArrayList<String> records = new ArrayList<String>();

	public static void onEvent(Context context, String userId, String eventId, String eventName) {
		records.add("event:" + eventId + ":" + eventName);
	}

	public static void onPageStart(Context context, String page) {
		records.add("pageStart:" + page);
	}

	public static void onPageEnd(Context context, String page) {
		records.add("pageEnd:" + page);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setUserId(Context context, String userId) {
		records.add("userId:" + userId);
	}

	public static void setUserName(Context context, String userName) {
		records.add("userName:" + userName);
	}
}
