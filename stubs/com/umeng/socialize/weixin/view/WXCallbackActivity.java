// 替身：友盟 WXCallbackActivity。
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Both callbacks are empty here, whereas the Umeng activity passes WeChat results on to its
	 * share and login listeners.
	 */
	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
	}
}
