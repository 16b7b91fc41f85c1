/*
 * Logs a user in. login fills the shared parameter map and starts a request. The background step
 * posts the map, parses the reply, stores the user in the application on the success status and
 * then reports the reply to the listener.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 用户登录
 */
public class UserAction extends BaseAction {

	/**
	 * Reused across calls: each login overwrites the same three keys, and post may also add userId
	 * to this map.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();

	public UserAction(Context context) {
		super(context);
	}

	public void login(String account, String password) {
		params.put("action", "user/login");
		params.put("account", account);
		params.put("password", password);
		execute(true);
	}

	@Override
	public void doInbackground() {
		UserModelList modelList = GsonTools.getObject(
				HttpRequestHelper.post(params), UserModelList.class);
		// Only status 2002 stores the user. Any other reply, including a null list, is still
		// passed to update so the listener can react.
		if (modelList != null && modelList.getStatus() == 2002) {
			UIApplication.application.setUserModel(modelList.getData());
		}
		update(modelList);
	}
}
