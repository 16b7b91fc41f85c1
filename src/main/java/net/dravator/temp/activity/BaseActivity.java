/*
 * Gives screens a shared title bar. Subclasses call initView after setContentView to find the back
 * button and the title, then call showLeftButton to set them and to make back close the screen
 * with a slide animation. launcher starts any activity, with extras if given.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.dravator.dangzeng.R;

/**
 * 界面基类：标题栏和返回按钮
 */
public class BaseActivity extends Activity {

	protected View btnBack;
	private TextView tvTitle;

	/**
	 * 在setContentView之后调用，找到标题栏
	 */
	protected void initView() {
		btnBack = findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
	}

	/**
	 * 显示标题和返回按钮，点击返回关闭界面
	 */
	public void showLeftButton(String title, int background) {
		tvTitle.setText(title);
		btnBack.setBackgroundResource(background);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishactivity(BaseActivity.this);
			}
		});
	}

	public void finishactivity(Activity activity) {
		activity.finish();
		// Called after finish so that the exit uses the push animations instead of the default
		// transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_out);
	}

	public static void launcher(Context context, Class<?> c, Bundle extras) {
		Intent intent = new Intent(context, c);
		// With a null bundle the activity is started without extras.
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}
}
