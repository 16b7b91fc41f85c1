/*
 * Lets the user ask a public opinion question. The form's two fields become the title and content
 * of an opinion/ask request.
 */
package net.dravator.temp.activity;

import android.os.Bundle;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.RequestpPara;

/**
 * 舆论监督提问
 */
public class OpinionSubmitActivity extends FormActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The heading suffix comes from the "title" extra given by the caller.
		showLeftButton("我要提问" + getIntent().getStringExtra("title"), R.xml.white_back_click);
		etFirst.setHint("问题");
		etSecond.setHint("详细描述");
	}

	@Override
	protected void fillPara(RequestpPara requestpPara) {
		requestpPara.getPara().put("action", "opinion/ask");
		requestpPara.getPara().put("title", etFirst.getText().toString().trim());
		requestpPara.getPara().put("content", etSecond.getText().toString().trim());
	}
}
