// 替身：友盟 UMQQSsoHandler。
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
	/**
	 * Discards all arguments, whereas the Umeng handler keeps the QQ app id and key.
	 */
	public UMQQSsoHandler(Activity activity, String id, String key) {
	}
}
