/*
 * Email registration: the phone form with the first hint changed to email, so the type and the
 * request both come from the parent.
 */
package net.dravator.temp.activity;

import android.os.Bundle;

/**
 * 邮箱注册
 */
public class RegisterEmailActivity extends RegisterWithPhoneActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		etFirst.setHint("邮箱");
	}
}
