// 替身：友盟 SocializeListeners。
package com.umeng.socialize.controller.listener;

import android.os.Bundle;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;
import java.util.Map;

public class SocializeListeners {
	public interface UMAuthListener {
		void onStart(SHARE_MEDIA p);
		void onError(SocializeException e, SHARE_MEDIA p);
		void onComplete(Bundle b, SHARE_MEDIA p);
		void onCancel(SHARE_MEDIA p);
	}

	public interface UMDataListener {
		void onStart();
		void onComplete(int s, Map<String, Object> m);
	}

	public interface SnsPostListener extends CallbackConfig.ICallbackListener {
		void onStart();
		void onComplete(SHARE_MEDIA p, int s, SocializeEntity e);
	}
}
