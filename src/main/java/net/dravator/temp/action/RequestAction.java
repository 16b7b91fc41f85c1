/*
 * Posts the parameters held in a RequestpPara through HttpRequestHelper and passes one result to
 * update: an object of the target class, the raw reply text when the server refuses, or null when
 * the reply is not JSON.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

import org.json.JSONObject;

/**
 * 通用请求：成功时数据为目标类的对象，被拒绝时为返回的json文字，没有回复或回复不是json时为null
 */
public class RequestAction extends BaseAction {

	private RequestpPara requestpPara;

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestpPara(RequestpPara requestpPara) {
		this.requestpPara = requestpPara;
	}

	@Override
	public void doInbackground() {
		// requestpPara must be set through setRequestpPara before this runs.
		String result = HttpRequestHelper.post(requestpPara.getPara());
		Object data = result;
		try {
			// Any parse error, including a missing or non-integer "status", lands in the catch
			// below.
			if (new JSONObject(result).getInt("status") != HttpRequestHelper.REFUSED) {
				data = GsonTools.getObject(result, requestpPara.getTargetClass());
			}
		} catch (Exception e) {
			data = null; // 回复不是json，当作没有回复
		}
		update(data);
	}
}
