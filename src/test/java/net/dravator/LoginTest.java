/*
 * Robolectric tests for login and account screens. They cover local input checks, account login
 * and its side effects, behaviour with no network, phone and email registration, password reset,
 * third-party login, the WeChat share callback and the user values stored in SharedPreferencesDao.
 * setUp calls TestServer.use before each test, and the login helper builds a new LoginActivity for
 * each attempt, fills both fields, clicks login and waits with settle. The static counter accounts
 * keeps generated phone numbers, emails and uids different across tests and runs.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.dravator.dangzeng.R;
import net.dravator.temp.activity.ForgetPwdActivity;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.RegisterEmailActivity;
import net.dravator.temp.activity.RegisterWithPhoneActivity;
import net.dravator.temp.activity.wxapi.WXEntryActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.file.SharedPreferencesDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xinhua.analytics.analytics.AnalyticsAgent;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The clock remainder is below 100000; for example 12345 makes the next phone number 13912345,
	 * and each use increments it.
	 */
	private static int accounts = (int) (System.nanoTime() % 100000);

	@Before
	public void setUp() throws Exception {
		TestServer.use();
	}

	/**
	 * A new activity on each call keeps the alert view from showing an earlier attempt.
	 */
	private LoginActivity login(String account, String password) throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.etPhoneNum)).setText(account);
		((TextView) activity.findViewById(R.id.etUserPwd)).setText(password);
		activity.findViewById(R.id.btnUserLogin).performClick();
		TestServer.settle();
		return activity;
	}

	@Test
	public void inputIsCheckedBeforeSending() throws Exception {
		// An empty account is reported by toast before the password is looked at.
		LoginActivity activity = login("", "123456");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		// An empty password asks for one; 5 and 31 characters both fall outside the 6 to 30 range.
		String[][] cases = { { "", "请输入密码" }, { "12345", "密码长度应为6到30位" },
				{ "1234567890123456789012345678901", "密码长度应为6到30位" } };
		for (String[] input : cases) {
			activity = login("13800000000", input[0]);
			assertEquals(input[1], TestServer.text(activity, R.id.tvAlertError));
			// No user is set, so a failed local check does not log anyone in.
			assertNull(UIApplication.application.getUserModel());
		}
	}

	@Test
	public void accountLoginRefusesWrongPasswordAndLogsInWithTheRightOne() throws Exception {
		// A wrong password is refused and the refusal text is shown in alertView.
		assertEquals("登录失败，账号或密码错误", TestServer.text(login("13800000000", "wrong12"), R.id.alertView));
		assertNull(UIApplication.application.getUserModel());

		// The records are cleared so the contains check below can only match this login.
		AnalyticsAgent.records.clear();
		LoginActivity activity = login("13800000000", "123456");
		assertEquals("登录成功", TestServer.text(activity, R.id.alertView));
		// The account 13800000000 with password 123456 is user id 1.
		assertEquals(1, UIApplication.application.getUserModel().getUserId());
		assertTrue(AnalyticsAgent.records.contains("event:015:用户登录"));
		// The push tag is built from the user id, so user 1 gets "user_1".
		assertTrue(Arrays.asList(PushManager.getInstance().tags).contains("user_1"));
		// Finishing is delayed on the main looper; advancing it two seconds runs that step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		// The result intent tells the caller the login succeeded.
		assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("login"));
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		// With no active network, UIApplication.isHasNetWork returns false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		LoginActivity activity = login("13800000000", "123456");
		assertEquals("网络不给力，请检查网络", ShadowToast.getTextOfLatestToast());
		// alertView stays empty, showing that no request result came back.
		assertEquals("", TestServer.text(activity, R.id.alertView));
		assertNull(UIApplication.application.getUserModel());
	}

	@Test
	public void phoneRegistrationAndPasswordReset() throws Exception {
		// Entry 13 of the config picks the registration mode; phoneReg selects the phone form.
		TempHttpParams.appConfing[13] = LoginActivity.phoneReg;
		String phone = "139" + accounts++;
		LoginActivity activity = login("", "");
		// The register form must finish and leave the new phone user logged in.
		Activity form = TestServer.submit(activity, R.id.btnRegister, phone, "secret1");
		assertTrue(form.isFinishing());
		assertEquals(phone, UIApplication.application.getUserModel().getUserName());
		// Feeds the form's result back to LoginActivity as if it had returned, which must make
		// login finish with success too.
		shadowOf(activity).receiveResult(new Intent(activity, RegisterWithPhoneActivity.class),
				Activity.RESULT_OK, shadowOf(form).getResultIntent());
		assertTrue(activity.isFinishing());
		assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("login"));

		// Clearing the user shows that the next login really uses the new account.
		UIApplication.application.setUserModel(null);
		assertEquals("登录成功", TestServer.text(login(phone, "secret1"), R.id.alertView));
		// Registering the same phone again is refused in the form's tvResult.
		assertEquals("该账号已注册", TestServer.text(TestServer.submit(activity, R.id.btnRegister, phone, "other12"), R.id.tvResult));

		// After the reset the old password fails and the new one works.
		form = TestServer.submit(activity, R.id.ibtnForgetPwd, phone, "newpass1");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		assertEquals("登录失败，账号或密码错误", TestServer.text(login(phone, "secret1"), R.id.alertView));
		assertEquals("登录成功", TestServer.text(login(phone, "newpass1"), R.id.alertView));
	}

	@Test
	public void emailRegistrationAndForgottenPassword() throws Exception {
		// emailReg switches the register button to the email form.
		TempHttpParams.appConfing[13] = LoginActivity.emailReg;
		LoginActivity activity = login("", "");
		String email = "user" + accounts++ + "@example.com";
		Activity form = TestServer.submit(activity, R.id.btnRegister, email, "secret1");
		assertTrue(form instanceof RegisterEmailActivity);
		assertEquals(email, UIApplication.application.getUserModel().getEmail());

		// The email is the only field this form needs, so the password argument is empty.
		form = TestServer.submit(activity, R.id.ibtnForgetPwd, "zhangsan@example.com", "");
		assertTrue(form instanceof ForgetPwdActivity);
		assertEquals("重置密码邮件已发送至zhangsan@example.com", ShadowToast.getTextOfLatestToast());
		form = TestServer.submit(activity, R.id.ibtnForgetPwd, "nobody@example.com", "");
		assertEquals("该邮箱未注册", TestServer.text(form, R.id.tvResult));
		// Appending a path to the server address makes the reply a picture; such a non-JSON reply
		// shows the network error text.
		TempHttpParams.appConfing[0] += "img/1.png"; // 回复不是json
		form = TestServer.submit(activity, R.id.ibtnForgetPwd, "zhangsan@example.com", "");
		assertEquals("网络不给力，请检查网络", TestServer.text(form, R.id.tvResult));
	}

	@Test
	public void thirdPartyLogin() throws Exception {
		LoginActivity activity = login("", "");
		// No QQ account has been added, so authorization fails with a toast.
		activity.findViewById(R.id.login_qq).performClick();
		assertEquals("授权登录失败！", ShadowToast.getTextOfLatestToast());

		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", "sina" + accounts++);
		info.put("screen_name", "微博用户");
		info.put("location", "北京");
		// Registers Sina account info, so the next click can authorize with it.
		UMSocialService.addAccount(SHARE_MEDIA.SINA, info);
		activity.findViewById(R.id.login_sina).performClick();
		TestServer.settle();
		assertEquals("登录成功", TestServer.text(activity, R.id.alertView));
		int userId = UIApplication.application.getUserModel().getUserId();
		// The third-party user gets a new id, above the phone account's id 1.
		assertTrue(userId > 1);
		// Third-party login stores the id and screen name and sets the thirdLog flag.
		assertEquals(userId, SharedPreferencesDao.getUserId(activity));
		assertEquals("微博用户", SharedPreferencesDao.getUserName(activity));
		assertTrue(SharedPreferencesBase.getInstance(activity).getBooleanParams("thirdLog"));

		// A copy is changed, leaving the Sina map as it was; only the screen name is emptied.
		info = new HashMap<String, Object>(info);
		info.put("screen_name", "");
		UMSocialService.addAccount(SHARE_MEDIA.WEIXIN, info);
		activity = login("", "");
		activity.findViewById(R.id.login_weChat).performClick();
		TestServer.settle();
		// Missing screen name is rejected with its own message.
		assertEquals("第三方账号信息不完整", TestServer.text(activity, R.id.alertView));
	}

	@Test
	public void weChatCallbackShowsTheShareResult() throws Exception {
		// errCode values 0, -2 and -4 map in order to success, cancel and failure; only success
		// logs the WeChat friend channel event.
		String[] results = { "分享成功", "取消分享", "分享失败" };
		int[] codes = { 0, -2, -4 };
		for (int i = 0; i < codes.length; i++) {
			AnalyticsAgent.records.clear();
			WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
					new Intent().putExtra("errCode", codes[i])).setup().get();
			assertEquals(results[i], ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
			assertEquals(i == 0, AnalyticsAgent.records.contains("event:008:微信好友渠道"));
		}
	}

	@Test
	public void savedUserSettingsReadBackAndClear() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Defaults before anything is saved: level -1, font size 0 and every lead flag false.
		assertEquals(-1, SharedPreferencesDao.getUserLevel(context));
		assertEquals(0, SharedPreferencesDao.getFontSize(context));
		assertFalse(SharedPreferencesDao.getNewHandLead(context) || SharedPreferencesDao.getHomeLead(context)
				|| SharedPreferencesDao.getShootLead(context) || SharedPreferencesDao.getColumnLead(context));
		SharedPreferencesDao.saveUserId(context, 7);
		SharedPreferencesDao.saveUserLevel(context, 2);
		SharedPreferencesDao.saveUserEmail(context, "a@b.c");
		SharedPreferencesDao.saveShootLead(context, true);
		assertEquals(7, SharedPreferencesDao.getUserId(context));
		assertEquals(2, SharedPreferencesDao.getUserLevel(context));
		assertEquals("a@b.c", SharedPreferencesDao.getUserEmail(context));
		assertTrue(SharedPreferencesDao.getShootLead(context));
		// After removal, id, level and email read back the same values as before they were saved.
		SharedPreferencesDao.removeUserId(context);
		SharedPreferencesDao.removeUserLevel(context);
		SharedPreferencesDao.removeUserEmail(context);
		assertEquals(0, SharedPreferencesDao.getUserId(context));
		assertEquals(-1, SharedPreferencesDao.getUserLevel(context));
		assertEquals("", SharedPreferencesDao.getUserEmail(context));
	}
}
