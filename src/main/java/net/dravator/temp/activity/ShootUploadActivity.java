/*
 * Uploads a user report. The heading and mid come from the launching intent, and the form's two
 * fields are sent as title and content with the News/upload action.
 */
package net.dravator.temp.activity;

import android.os.Bundle;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.RequestpPara;

/**
 * 上传爆料
 */
public class ShootUploadActivity extends FormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftButton(getIntent().getStringExtra("title"), R.xml.white_back_click);
		etFirst.setHint("标题");
		etSecond.setHint("内容");
	}

	@Override
	protected void fillPara(RequestpPara requestpPara) {
		requestpPara.getPara().put("action", "News/upload");
		// A missing mid extra is null, and post leaves it out of the request body.
		requestpPara.getPara().put("mid", getIntent().getStringExtra("mid"));
		requestpPara.getPara().put("title", etFirst.getText().toString().trim());
		requestpPara.getPara().put("content", etSecond.getText().toString().trim());
	}
}
