/*
 * Password recovery by email. It reuses the form screen with only the first field visible and
 * sends that field's trimmed text as the account for the user/forgetPwd action.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.view.View;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.RequestpPara;

/**
 * 邮箱找回密码
 */
public class ForgetPwdActivity extends FormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftButton("找回密码", R.xml.white_back_click);
		etFirst.setHint("邮箱");
		// The second field is hidden, so fillPara never reads it.
		etSecond.setVisibility(View.GONE);
	}

	@Override
	protected void fillPara(RequestpPara requestpPara) {
		requestpPara.getPara().put("action", "user/forgetPwd");
		requestpPara.getPara().put("account", etFirst.getText().toString().trim());
	}
}
