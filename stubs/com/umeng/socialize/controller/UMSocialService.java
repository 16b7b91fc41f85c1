// 替身：友盟社会化组件（登录与分享），只含本项目调用的成员。
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.umeng.socialize.bean.*;
import com.umeng.socialize.bean.CallbackConfig.ICallbackListener;
import com.umeng.socialize.controller.listener.SocializeListeners.*;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.*;
import java.util.*;

public class UMSocialService {
	public static Map<SHARE_MEDIA, Map<String, Object>> accounts = new HashMap<SHARE_MEDIA, Map<String, Object>>();
	public List<BaseShareContent> media = new ArrayList<BaseShareContent>();
	public String shareContent;
	public UMImage shareImage;
	public boolean opened;
	public Config config = new Config();

	public static void addAccount(SHARE_MEDIA platform, Map<String, Object> info) {
		accounts.put(platform, info);
	}

	/**
	 * The stub answers at once from the static accounts map, with an error if no account was
	 * added. The real Umeng SDK runs the platform's authorization instead.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		Map<String, Object> info = accounts.get(platform);
		if (info == null) {
			listener.onError(new SocializeException("no account"), platform);
		} else {
			Bundle value = new Bundle();
			value.putString("uid", (String) info.get("uid"));
			listener.onComplete(value, platform);
		}
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = accounts.get(platform);
		listener.onComplete(info == null ? 404 : 200, info);
	}

	public void setShareMedia(BaseShareContent shareMedia) {
		media.add(shareMedia);
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void openShare(Activity activity, boolean option) {
		// The stub only sets a flag, whereas the real service opens a share panel.
		opened = true;
	}

	public void registerListener(ICallbackListener listener) {
		if (!config.listeners.contains(listener)) {
			config.listeners.add(listener);
		}
	}

	public Config getConfig() {
		return config;
	}

	/**
	 * The stub posts nothing and reports code 200 at once.
	 */
	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		List<ICallbackListener> all = new ArrayList<ICallbackListener>(config.listeners);
		if (listener != null) {
			all.add(listener);
		}
		for (ICallbackListener each : all) {
			if (each instanceof SnsPostListener) {
				((SnsPostListener) each).onStart();
				((SnsPostListener) each).onComplete(platform, 200, new SocializeEntity());
			}
		}
	}

	public static class Config {
		public boolean shareLocation = true;
		public List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();
		public List<ICallbackListener> listeners = new ArrayList<ICallbackListener>();

		public void setDefaultShareLocation(boolean shareLocation) {
			this.shareLocation = shareLocation;
		}

		public void removePlatform(SHARE_MEDIA... platforms) {
			Collections.addAll(removed, platforms);
		}

		public void unregisterLisreners(ICallbackListener listener) {
			listeners.remove(listener);
		}
	}
}
