/*
 * Base for single-screen forms. onCreate inflates two inputs, a result line and a submit button.
 * Each click builds new request parameters, lets the subclass fill them through fillPara and runs
 * a RequestAction. The listener shows a sending message and then branches on the type of the
 * returned object: it logs in, shows a toast and closes, shows the server's reason, or reports a
 * network error.
 */
package net.dravator.temp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RegisterModelList;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.dialog.ToastView;

/**
 * 表单界面：两个输入框，提交后按服务器的答复登录、提示或显示拒绝原因
 */
public abstract class FormActivity extends BaseActivity implements View.OnClickListener {

	protected EditText etFirst, etSecond;
	private TextView tvResult;
	private RequestAction requestAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_layout);
		// Must follow setContentView so that the title views exist when subclasses call
		// showLeftButton.
		initView();
		etFirst = (EditText) findViewById(R.id.etFirst);
		etSecond = (EditText) findViewById(R.id.etSecond);
		tvResult = (TextView) findViewById(R.id.tvResult);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
		requestAction = new RequestAction(this);
		requestAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				tvResult.setText(R.string.status_sending);
			}

			@Override
			public void onPostExecute() {
				Object obj = requestAction.getData();
				if (obj instanceof UserModelList) {// 注册成功，用新账号登录
					UIApplication.application.setUserModel(((UserModelList) obj).getData());
					Intent intent = new Intent();
					intent.putExtra("register", "success");
					// RESULT_OK with the "register" extra tells an activity that opened this
					// screen for a result that a new account was created.
					setResult(RESULT_OK, intent);
					finishactivity(FormActivity.this);
				} else if (obj instanceof RegisterModelList) {
					ToastView.showToast(((RegisterModelList) obj).getData());
					finishactivity(FormActivity.this);
				} else if (obj != null) {// 服务器拒绝，显示原因
					tvResult.setText(GsonTools.getObject(obj.toString(),
							RegisterModelList.class).getData());
				} else {
					tvResult.setText(R.string.network_error);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		RequestpPara requestpPara = new RequestpPara();
		// Set before fillPara so that a subclass can replace the target class, as the phone
		// registration form does for type 1.
		requestpPara.setTargetClass(RegisterModelList.class);
		fillPara(requestpPara);
		requestAction.setRequestpPara(requestpPara);
		// true resets paging to the first page, so each submit is one new request.
		requestAction.execute(true);
	}

	/**
	 * 填写请求的action和参数
	 */
	protected abstract void fillPara(RequestpPara requestpPara);
}
