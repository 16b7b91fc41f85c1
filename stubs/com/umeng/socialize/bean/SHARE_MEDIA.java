// 替身：友盟 SHARE_MEDIA。
package com.umeng.socialize.bean;

/**
 * Only ten platforms here; the Umeng enum has more.
 */
public enum SHARE_MEDIA {
	QQ, QZONE, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, DOUBAN, RENREN, EMAIL, SMS
}
