// 替身：友盟 UMWXHandler。
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	public String title;
	public boolean toCircle;

	public UMWXHandler(Context c, String id) {
	}

	public UMWXHandler(Context c, String id, String secret) {
	}

	public void setTitle(String t) {
		title = t;
	}

	public void setToCircle(boolean b) {
		toCircle = b;
	}
}
