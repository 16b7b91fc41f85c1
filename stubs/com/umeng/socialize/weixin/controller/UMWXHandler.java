// 替身：友盟 UMWXHandler。
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	public String title;
	public boolean toCircle;

	/**
	 * Both constructors discard their arguments, whereas the Umeng handler keeps the WeChat app id
	 * and secret for its calls.
	 */
	public UMWXHandler(Context context, String id) {
	}

	public UMWXHandler(Context context, String id, String secret) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
