/*
 * Runs the login screen. It checks the account and password and sends a credential login through
 * UserAction, and it also offers QQ, Sina and WeChat sign-in through the Umeng social SDK, whose
 * profile data is registered with the backend through a RequestAction. Both paths share
 * get_code_success, which is set only on a successful login; the alert view's animation-end
 * callback reads it to return a "login"="success" result to the caller and close the screen. Every
 * request locks the inputs in onPreExecute and unlocks them at the end of onPostExecute.
 * Registration and password recovery choose a phone or email flow from entry 13 of
 * TempHttpParams.appConfing.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.action.UserAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RegisterModel;
import net.dravator.temp.bean.RegisterModelList;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.file.SharedPreferencesKey;
import net.dravator.temp.push.GexinTag;
import net.dravator.temp.view.UIAlertView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 登陆界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Possible values of the registration-type setting in TempHttpParams.appConfing[13]: "0" picks
	 * the phone screens, and any other value falls through to the email screens.
	 */
	public final static String phoneReg = "0";
	public final static String emailReg = "1";
	/**
	 * Used as the request code when this screen is launched, and also as the result code passed to
	 * setResult on success.
	 */
	public final static int LOGIN_REQUESTCODE = 1;
	private EditText etAccount, etUserPwd;
	private Button btnRegister, btnUserLogin;
	private ImageButton ibtnForgetPwd;
	private TextView tvAlertError;
	private UIAlertView alertView;
	private UserAction userAction;

	/**
	 * Set to true only after a credential or third-party login succeeds. stopAnim runs after every
	 * alert animation, error alerts included, so this flag alone decides whether the screen
	 * closes.
	 */
	private boolean get_code_success = false;

	private KeyboardManager softKeyboardManager;

	private ImageView loginQQ, loginSina, loginWeChat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate and initView, and initWidget runs last because
		// its findViewById calls need the inflated layout.
		setContentView(R.layout.login_activity);
		super.onCreate(savedInstanceState);
		super.initView();
		showLeftButton("登 录", R.xml.white_back_click);

		initWidget();

	}

	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException. The
	 * caller gets the login outcome in its onActivityResult under LOGIN_REQUESTCODE.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		((Activity) context).startActivityForResult(intent, LOGIN_REQUESTCODE);
		((Activity) context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	/**
	 * 初始化界面
	 */
	public void initWidget() {
		// Every clickable view bound here uses this activity as its listener, and onClick tells
		// them apart by view id.
		ibtnForgetPwd = (ImageButton) findViewById(R.id.ibtnForgetPwd);
		ibtnForgetPwd.setOnClickListener(this);
		btnUserLogin = (Button) findViewById(R.id.btnUserLogin);
		btnUserLogin.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etAccount = (EditText) findViewById(R.id.etPhoneNum);
		etUserPwd = (EditText) findViewById(R.id.etUserPwd);
		tvAlertError = (TextView) findViewById(R.id.tvAlertError);

		// Singleton keyboard helper, used in onClick to hide the keyboard before a login request
		// is sent.
		softKeyboardManager = KeyboardManager.getStance();

		loginQQ = (ImageView) findViewById(R.id.login_qq);
		loginQQ.setOnClickListener(this);
		loginSina = (ImageView) findViewById(R.id.login_sina);
		loginSina.setOnClickListener(this);
		loginWeChat = (ImageView) findViewById(R.id.login_weChat);
		loginWeChat.setOnClickListener(this);

		// 登录成功后提示动画结束时关闭界面
		alertView = (UIAlertView) findViewById(R.id.alertView);
		alertView.setAnimListener(new UIAlertView.IAnimListener() {
			@Override
			public void stopAnim() {
				if (get_code_success) {
					// Builds the same result intent as onActivityResult, so the caller sees an
					// identical "login"="success" extra whether the user logged in here or
					// registered.
					Intent intent = new Intent();
					intent.putExtra("login", "success");
					setResult(LOGIN_REQUESTCODE, intent);
					finishactivity(LoginActivity.this);
				}
			}
		});

		userAction = new UserAction(this);
		// One listener serves every credential login call. Its onPostExecute always ends with
		// enableView, whatever the outcome.
		userAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				disableView();
			}

			@Override
			public void onPostExecute() {
				Object obj = userAction.getData();
				if (obj != null) {
					UserModelList modelList = (UserModelList) obj;
					int status = modelList.getStatus();

					// Only status 2002 counts as success. Any other value, for example 2001, goes
					// to default: the error alert is shown, get_code_success stays false and the
					// screen stays open.
					switch (status) {
					default:
						alertView.show(R.drawable.network_error,
								R.string.login_error);
						break;
					case 2002:
						get_code_success = true;
						// The logged-in user is read from UIApplication, not from modelList.
						UserModel userModel = UIApplication.getInstance()
								.getUserModel();
						BeHaviorUtils.customEventStatistics(LoginActivity.this,
								userModel.getUserId() + "",
								"015",
								"用户登录");

						// 用户登录成功后，设置Tag
						if (!TextUtils.isEmpty(userModel.getPushTagName())) {
							GexinTag tag = GexinTag.getInstance(LoginActivity.this);
							tag.setTag(userModel.getPushTagName(), true);
						}

						// This success alert's animation end triggers stopAnim, which now sees
						// get_code_success set and finishes the screen.
						alertView.show(R.drawable.request_success,
								R.string.login_success);
						break;
					}
				} else {

					// A null result from userAction is treated like an unexpected status and shows
					// the same login error.
					alertView.show(R.drawable.network_error,
							R.string.login_error);
				}
				// Runs on both success and failure, so the controls are unlocked even when the
				// screen is about to close.
				enableView();
			}

		});

	}
	/**
	 * 设置错误提示信息并提示
	 * 
	 * @param msgId
	 */
	public void setErrorAlert(int msgId) {
		// Called by checkInput for password errors. onClick sets it back to INVISIBLE before
		// sending, so it keeps its layout space.
		tvAlertError.setText(msgId);
		tvAlertError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnRegister) {// 注册按钮
			// 判断注册类型，0为手机注册，1为邮箱注册
			if (phoneReg.equals(TempHttpParams.appConfing[13])) {// 手机注册
				// The second argument chooses the phone screen's mode: 1 when registering and 2
				// from the forgot-password button.
				RegisterWithPhoneActivity.launcher(LoginActivity.this, 1);
			} else {// 邮箱注册
				RegisterEmailActivity.launcher(LoginActivity.this,
						RegisterEmailActivity.class, null);
			}
		} else if (view.getId() == R.id.btnUserLogin) {// 登陆按钮
			// If validation fails, checkInput has already shown its own message and nothing is
			// sent.
			if (checkInput()) {
				softKeyboardManager.hidenSoftKeyboard(LoginActivity.this,
						etAccount.getWindowToken());
				// Connectivity is checked before the progress alert is shown. With no network only
				// a toast appears, and since disableView was never called the controls stay
				// usable.
				if (UIApplication.application.isHasNetWork()) {
					tvAlertError.setVisibility(View.INVISIBLE);
					alertView.showProgress(R.string.status_sending);
					// Both values are trimmed, the same way checkInput trims them, so the length
					// that was checked is the length that is sent.
					userAction.login(etAccount.getText().toString().trim(),
							etUserPwd.getText().toString().trim());
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
		} else if (view.getId() == R.id.ibtnForgetPwd) {// 忘记密码按钮
			if (phoneReg.equals(TempHttpParams.appConfing[13])) {// 手机
				RegisterWithPhoneActivity.launcher(LoginActivity.this, 2);
			} else {// 邮箱
				ForgetPwdActivity.launcher(LoginActivity.this,
						ForgetPwdActivity.class, null);
			}
		} else if (view.getId() == R.id.login_qq) {
			// The QQ handler is created and added to the social SDK on each tap, before
			// authorization starts. The Sina path registers no handler here.
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			qqSsoHandler.addToSocialSDK();
			doOauthVerify(SHARE_MEDIA.QQ);
		} else if (view.getId() == R.id.login_sina) {
			doOauthVerify(SHARE_MEDIA.SINA);
		} else if (view.getId() == R.id.login_weChat) {
			// The WeChat handler takes its key and secret from string resources.
			UMWXHandler wxHandler = new UMWXHandler(LoginActivity.this, getResources().getString(R.string.WX_KEY), getResources().getString(R.string.WX_APPSECRET));
			wxHandler.addToSocialSDK();
			doOauthVerify(SHARE_MEDIA.WEIXIN);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking started here is ended in onPause.
		AnalyticsAgent.onPageStart(LoginActivity.this, getClass().getName());
		AnalyticsAgent.onResume(LoginActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the same value as LOGIN_REQUESTCODE. If a child screen reports
		// "register"="success", this screen passes a login success up to its caller and finishes.
		// A missing or different extra leaves it open.
		if (requestCode == 1) {
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("register"))) {
				if (data.getStringExtra("register").equals("success")) {
					Intent intent = new Intent();
					intent.putExtra("login", "success");
					setResult(LOGIN_REQUESTCODE, intent);
					finishactivity(LoginActivity.this);
				}
			}
		}

	}

	/**
	 * 禁用界面控件交互
	 */
	public void disableView() {
		// Called from onPreExecute of both the UserAction and the RequestAction listeners. btnBack
		// is inherited from BaseActivity.
		etAccount.setEnabled(false);
		etUserPwd.setEnabled(false);
		btnRegister.setClickable(false);
		btnUserLogin.setClickable(false);
		ibtnForgetPwd.setClickable(false);
		btnBack.setClickable(false);
		loginSina.setClickable(false);
	}

	/**
	 * 启用界面控件交互
	 */
	public void enableView() {
		// Undoes exactly what disableView set.
		etAccount.setEnabled(true);
		etUserPwd.setEnabled(true);
		btnRegister.setClickable(true);
		btnUserLogin.setClickable(true);
		ibtnForgetPwd.setClickable(true);
		btnBack.setClickable(true);
		loginSina.setClickable(true);
	}

	/**
	 * 校验登陆账号和密码是否合法
	 * 
	 * @return
	 */
	public boolean checkInput() {
		// The account only has to be non-empty after trimming, and its error is shown as a toast,
		// not as the inline alert.
		if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
			ToastView.showToast("请输入账号");
			return false;
		}
		String password = etUserPwd.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			setErrorAlert(R.string.input_pwd);
			return false;
		} else if (password.length() < 6 || password.length() > 30) {
			setErrorAlert(R.string.pwd_len_error);
			return false;
		}
		return true;
	}

	/**
	 * 授权，获取第三方信息
	 * 
	 * @param platform
	 */
	public void doOauthVerify(SHARE_MEDIA platform) {
		// Declared final so the nested listeners can reuse the same service for getPlatformInfo.
		final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login",
				RequestType.SOCIAL);
		mController.doOauthVerify(LoginActivity.this, platform,
				new SocializeListeners.UMAuthListener() {
					// Both onStart and onCancel are empty, so a cancelled authorization shows no
					// message.
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
						// An authorization error only shows a toast. The controls were never
						// disabled on this path.
						ToastView.showToast("授权登录失败！");
					}

					@Override
					public void onComplete(Bundle value, final SHARE_MEDIA platform) {
						// The uid from the auth bundle is kept in a final variable because the QQ
						// branch below sends it as accountId.
						final String uid = value != null ? value.getString("uid") : null;
						if (value != null
								&& !TextUtils
										.isEmpty(value.getString("uid"))) {
							// uid不为空，获取用户信息
							mController.getPlatformInfo(LoginActivity.this, platform,
									new SocializeListeners.UMDataListener() {
										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status, Map<String, Object> info) {
											// The flow goes on only when status is 200 and info is
											// non-null. Anything else is logged and shown as a
											// toast.
											if (status == 200 && info != null) {
												// 把第三方返回成功后的信息上传到接口
												final RequestAction requestAction = new RequestAction(
														LoginActivity.this);
												RequestpPara requestpPara = new RequestpPara();
												requestpPara.getPara().put("action",
														"user/ThirdPartyReg");
												// The keys depend on the platform. Sina sends info
												// "uid", type "1003" and "location". WeChat sends
												// info "uid", type "1002" and "province". QQ sends
												// the bundle uid, type "1001" and "province". For
												// any other platform only the action is sent, with
												// no target class set.
												if (platform == SHARE_MEDIA.SINA) {
													requestpPara.getPara().put("accountId",
															info.get("uid"));
													requestpPara.getPara().put("accountType",
															"1003");
													requestpPara.getPara().put("name",
															info.get("screen_name"));
													requestpPara.getPara().put("address",
															info.get("location"));
													requestpPara.setTargetClass(RegisterModelList.class);
												} else if (platform == SHARE_MEDIA.WEIXIN) {
													requestpPara.getPara().put("accountId",
															info.get("uid"));
													requestpPara.getPara().put("accountType",
															"1002");
													requestpPara.getPara().put("name",
															info.get("screen_name"));
													requestpPara.getPara().put("address",
															info.get("province"));
													requestpPara.setTargetClass(RegisterModelList.class);
												} else if (platform == SHARE_MEDIA.QQ) {
													requestpPara.getPara().put("accountId",
															uid);
													requestpPara.getPara().put("accountType",
															"1001");
													requestpPara.getPara().put("name",
															info.get("screen_name"));
													requestpPara.getPara().put("address",
															info.get("province"));
													requestpPara.setTargetClass(RegisterModelList.class);
												} 
												
												requestAction.setRequestpPara(requestpPara);
												// Works like the credential listener: onPreExecute
												// locks the inputs, and onPostExecute reads the
												// result and always calls enableView at the end.
												requestAction.setTaskListener(new BaseAction.TaskListener() {

													@Override
													public void onPreExecute() {
														disableView();
													}

													@Override
													public void onPostExecute() {
														Object obj = requestAction.getData();
														if (obj != null) {
															// A String result is parsed as JSON, and a non-empty
															// "data" field is shown as an error alert, so
															// get_code_success stays false. Invalid JSON or a
															// missing "data" key throws JSONException, which
															// leads to a toast.
															if (obj instanceof String) {
																try {
																	JSONObject jsonObject = new JSONObject(
																			obj.toString());
																	if (!TextUtils
																			.isEmpty(jsonObject
																					.getString("data")))
																		alertView.show(
																				R.drawable.network_error,
																				jsonObject
																						.getString("data"));
																} catch (JSONException e) {
																	e.printStackTrace();
																	ToastView.showToast("第三方登录失败！");
																}
															} else {
																// 此时判断是否有值
																RegisterModelList registerModelList = (RegisterModelList) obj;
																if (registerModelList.getData() != null) {
																	get_code_success = true;
																	String jsonString = registerModelList
																			.getData();
																	// The data field is itself a JSON string, which is
																	// decoded again into RegisterModel.
																	RegisterModel registerModel = GsonTools
																			.getObject(jsonString,
																					RegisterModel.class);
																	// Builds a fresh UserModel from four registration
																	// fields, marks it as a third-party login, and then
																	// stores it both in the application and in shared
																	// preferences.
																	UserModel userModel = new UserModel();
																	userModel.setUserId(registerModel
																			.getUSER_ID());
																	userModel
																			.setUserName(registerModel
																					.getUSER_NAME());
																	userModel.setEmail(registerModel
																			.getUSER_EMAIL());
																	userModel
																			.setLevel(registerModel
																					.getUSER_LEVEL());
																	userModel.setThirdLog(true);

																	UIApplication.application
																			.setUserModel(userModel);
																	SharedPreferencesDao
																			.saveUserId(
																					LoginActivity.this,
																					userModel
																							.getUserId());
																	SharedPreferencesDao
																			.saveUserName(
																					LoginActivity.this,
																					userModel
																							.getUserName());
																	SharedPreferencesDao
																			.saveUserEmail(
																					LoginActivity.this,
																					userModel
																							.getEmail());
																	SharedPreferencesDao
																			.saveUserLevel(
																					LoginActivity.this,
																					userModel
																							.getLevel());
																	// Stores the third-party flag alongside the saved
																	// user fields.
																	SharedPreferencesBase.getInstance(
																			LoginActivity.this).saveParams(
																			SharedPreferencesKey.IS_THIRDLOG,
																			true);

																	// The user id and name are joined with "" so they
																	// are passed as Strings.
																	AnalyticsAgent.setUserId(
																			LoginActivity.this,
																			userModel.getUserId()
																					+ "");
																	AnalyticsAgent
																			.setUserName(
																					LoginActivity.this,
																					userModel
																							.getUserName()
																							+ "");
																	BeHaviorUtils
																			.customEventStatistics(
																					LoginActivity.this,
																					userModel
																							.getUserId()
																							+ "",
																					"015",
																					"用户登录");

																	// 用户登录成功后，设置Tag
																	if (!TextUtils
																			.isEmpty(userModel
																					.getPushTagName())) {
																		GexinTag tag = GexinTag
																				.getInstance(LoginActivity.this);
																		tag.setTag(
																				userModel
																						.getPushTagName(),
																				true);
																	}
																	// As with a password login, this alert's animation
																	// end reaches stopAnim, which closes the screen
																	// because get_code_success is now set.
																	alertView
																			.show(R.drawable.request_success,
																					R.string.login_success);

																}
															}
														} else {
															// A null result from requestAction only shows a
															// toast.
															ToastView.showToast("第三方登录失败！");
														}
														// Runs after every outcome handled above, including
														// a JSON parse error.
														enableView();
													}
												});
												requestAction.execute(true);
											} else {
												Log.d("TestData", "发生错误：" + status);
												ToastView.showToast("授权登录失败！");
											}
										}
									});
						} else {
							// Reached when the auth bundle is null or has an empty "uid". No
							// profile request is made.
							ToastView.showToast("授权登录失败！");
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
					}
				});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page tracking that onResume started.
		AnalyticsAgent.onPageEnd(LoginActivity.this, getClass().getName());
		AnalyticsAgent.onPause(LoginActivity.this);
	}

}
