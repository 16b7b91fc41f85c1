// 替身：友盟处理器的共同基类。
package com.umeng.socialize.sso;

import java.util.ArrayList;
import java.util.List;

public class UMSsoHandler {
	public static List<UMSsoHandler> added = new ArrayList<UMSsoHandler>();

	/**
	 * Only appends to added, duplicates included, whereas Umeng registers the handler with its
	 * SDK.
	 */
	public void addToSocialSDK() {
		added.add(this);
	}
}
