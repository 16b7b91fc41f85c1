// 替身：友盟 SmsShareContent。
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
	public SmsShareContent(String text) {
		shareContent = text;
	}
}
