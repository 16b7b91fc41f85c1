// 替身：友盟分享内容的共同基类。
package com.umeng.socialize.media;

public class BaseShareContent {
	public String title, shareContent, targetUrl;
	public UMImage image;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
