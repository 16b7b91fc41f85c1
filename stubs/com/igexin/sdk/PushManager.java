// 替身：个推推送SDK，只记下设置的标签，不连接推送服务。
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static PushManager pushManager = new PushManager();

	/** 最近一次设置的标签 **/
	public String[] tags = new String[0];

	public static PushManager getInstance() {
		return pushManager;
	}

	/**
	 * Only stores the tags; Getui's SDK also sends them to its push service.
	 */
	public int setTag(Context context, String[] tags) {
		this.tags = tags;
		return 0;
	}
}
