/*
 * Handles phone registration or password reset in one form, chosen by the type extra. The type
 * also serves as the request code, so the calling activity can tell the two results apart.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.UserModelList;

/**
 * 手机注册（type为1）和手机找回密码（type为2）
 */
public class RegisterWithPhoneActivity extends FormActivity {

	private int type;

	public static void launcher(Activity activity, int type) {
		Intent intent = new Intent(activity, RegisterWithPhoneActivity.class);
		intent.putExtra("type", type);
		// Example: type 2 opens the reset form, and its result comes back to onActivityResult with
		// request code 2.
		activity.startActivityForResult(intent, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1, so an intent without the extra opens registration.
		type = getIntent().getIntExtra("type", 1);
		showLeftButton(type == 1 ? "注 册" : "找回密码", R.xml.white_back_click);
		etFirst.setHint("手机号");
		etSecond.setHint(type == 1 ? "密码" : "新密码");
	}

	@Override
	protected void fillPara(RequestpPara requestpPara) {
		requestpPara.getPara().put("action", type == 1 ? "user/register" : "user/resetPwd");
		requestpPara.getPara().put("account", etFirst.getText().toString().trim());
		requestpPara.getPara().put("password", etSecond.getText().toString().trim());
		if (type == 1) {
			// Registration expects a UserModelList, so FormActivity logs the new account in. Reset
			// keeps the RegisterModelList set in onClick.
			requestpPara.setTargetClass(UserModelList.class);
		}
	}
}
