/*
 * Receives the result of a WeChat share. onCreate builds a WeChat API object and hands it the
 * launching intent, which dispatches back to onReq or onResp. onResp shows a toast for the
 * outcome, records a statistics event only on success, and then closes the activity in every case.
 */
package net.dravator.temp.activity.wxapi;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.dialog.ToastView;

public class WXEntryActivity extends WXCallbackActivity {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, TempHttpParams.appConfing[5],
				false);
		// Passing this activity as the handler is what routes the intent's request or response
		// into onReq and onResp below.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);
	}

	@Override
	public void onResp(BaseResp resp) {

		String result = "";

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			BeHaviorUtils.customEventStatistics(this,
					"", "008",
					"微信好友渠道");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消分享";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享失败";
			break;
		default:
			result = "分享失败";
			break;
		}

		ToastView.showToast(result);
		finish();
	}
}
