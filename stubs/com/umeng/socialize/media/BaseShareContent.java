// 替身：友盟分享内容的共同基类。
package com.umeng.socialize.media;

public class BaseShareContent {
	public String title, shareContent, targetUrl;
	public UMImage image;

	public void setTitle(String t) {
		title = t;
	}

	public void setShareContent(String s) {
		shareContent = s;
	}

	public void setTargetUrl(String u) {
		targetUrl = u;
	}
}
