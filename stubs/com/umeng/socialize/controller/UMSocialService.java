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

	public static void addAccount(SHARE_MEDIA p, Map<String, Object> info) {
		accounts.put(p, info);
	}

	public void doOauthVerify(Context c, SHARE_MEDIA p, UMAuthListener l) {
		l.onStart(p);
		Map<String, Object> m = accounts.get(p);
		if (m == null) {
			l.onError(new SocializeException("no account"), p);
		} else {
			Bundle b = new Bundle();
			b.putString("uid", (String) m.get("uid"));
			l.onComplete(b, p);
		}
	}

	public void getPlatformInfo(Context c, SHARE_MEDIA p, UMDataListener l) {
		l.onStart();
		Map<String, Object> m = accounts.get(p);
		l.onComplete(m == null ? 404 : 200, m);
	}

	public void setShareMedia(BaseShareContent m) {
		media.add(m);
	}

	public void setShareContent(String s) {
		shareContent = s;
	}

	public void setShareImage(UMImage i) {
		shareImage = i;
	}

	public void openShare(Activity a, boolean b) {
		opened = true;
	}

	public void registerListener(ICallbackListener l) {
		if (!config.listeners.contains(l)) {
			config.listeners.add(l);
		}
	}

	public Config getConfig() {
		return config;
	}

	public void postShare(Context c, SHARE_MEDIA p, SnsPostListener l) {
		List<ICallbackListener> all = new ArrayList<ICallbackListener>(config.listeners);
		if (l != null) {
			all.add(l);
		}
		for (ICallbackListener x : all) {
			if (x instanceof SnsPostListener) {
				((SnsPostListener) x).onStart();
				((SnsPostListener) x).onComplete(p, 200, new SocializeEntity());
			}
		}
	}

	public static class Config {
		public boolean shareLocation = true;
		public List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();
		public List<ICallbackListener> listeners = new ArrayList<ICallbackListener>();

		public void setDefaultShareLocation(boolean b) {
			shareLocation = b;
		}

		public void removePlatform(SHARE_MEDIA... ps) {
			Collections.addAll(removed, ps);
		}

		public void unregisterLisreners(ICallbackListener l) {
			listeners.remove(l);
		}
	}
}
