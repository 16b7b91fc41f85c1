// 替身：微信 IWXAPI。
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
	public boolean handleIntent(Intent i, IWXAPIEventHandler h) {
		if (i == null || !i.hasExtra("errCode")) {
			return false;
		}
		BaseResp r = new BaseResp();
		r.errCode = i.getIntExtra("errCode", 0);
		h.onResp(r);
		return true;
	}
}
