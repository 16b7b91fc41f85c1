// 替身：微信 WXAPIFactory。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/**
	 * Ignores every argument; the WeChat SDK uses the app id and the check flag.
	 */
	public static IWXAPI createWXAPI(Context context, String id, boolean check) {
		return new IWXAPI();
	}
}
