// 替身：友盟 UMServiceFactory。
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;
import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	static Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static UMSocialService getUMSocialService(String descriptor, RequestType requestType) {
		if (!services.containsKey(descriptor)) {
			services.put(descriptor, new UMSocialService());
		}
		return services.get(descriptor);
	}
}
