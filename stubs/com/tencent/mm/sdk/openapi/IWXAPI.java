// 替身：微信 IWXAPI。
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
	/**
	 * Reads only an errCode extra and always calls onResp, whereas the WeChat SDK decodes its own
	 * extras and may call onReq instead.
	 */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra("errCode")) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra("errCode", 0);
		handler.onResp(resp);
		return true;
	}
}
