/*
 * Records a custom user event by passing the user id, event id and event name straight to
 * AnalyticsAgent.
 */
package net.dravator.temp.common;

import android.content.Context;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 用户行为统计
 */
public class BeHaviorUtils {

	public static void customEventStatistics(Context context, String userId,
			String eventId, String eventName) {
		AnalyticsAgent.onEvent(context, userId, eventId, eventName);
	}
}
