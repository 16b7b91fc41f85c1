/*
 * Robolectric tests for two home-screen columns: the opinion column at menu position 2 and the
 * reports column at position 3. They cover search and refresh, the reply page and asking a
 * question, hiding the keyboard when the menu opens, the reports screen for logged-out, existing
 * and new users, and rebuilding a column from its arguments. Each test opens a column with the
 * column helper and calls TestServer.settle after every action before asserting. Adapter position
 * 1 holds the first data row, so a list with n rows has its last one at position n.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.OpinionReplyActivity;
import net.dravator.temp.activity.ShootUploadActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.bean.UserModelList;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.HttpRequestHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {

	/**
	 * TestServer.use runs before the activity is set up, and the menu click passes position both
	 * as position and as id.
	 */
	private FragmentHomeActivity column(ActivityController<FragmentHomeActivity> controller, int position) throws Exception {
		TestServer.use();
		FragmentHomeActivity home = controller.setup().get();
		((ListView) home.findViewById(R.id.lvMenu)).performItemClick(null, position, position);
		TestServer.settle();
		return home;
	}

	/** 列表第position行的标题 **/
	private String row(Activity home, int position) {
		// Builds a fresh row view from the adapter with no parent, so only the adapter's binding
		// is checked, not what is on screen.
		return ((TextView) TestServer.list(home).getAdapter().getView(position, null, null)
				.findViewById(R.id.tvNewsTxt)).getText().toString();
	}

	@Test
	public void opinionsSearchAndRefresh() throws Exception {
		FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), 2);
		assertEquals("路灯不亮", row(home, 1));
		// The unfiltered count is kept for the check after refresh; at least three rows are
		// expected before filtering.
		int all = TestServer.rows(home);
		assertTrue(all >= 3);
		TextView search = (TextView) home.findViewById(R.id.etSearch);
		// With an empty field the click only shows the prompt toast.
		home.findViewById(R.id.btnSearch).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		search.setText("公交");
		home.findViewById(R.id.btnSearch).performClick();
		TestServer.settle();
		// "公交" matches exactly one question, and it fills the first data row.
		assertEquals(1, TestServer.rows(home));
		assertEquals("公交班次", row(home, 1));
		search.setText("不存在的问题");
		home.findViewById(R.id.btnSearch).performClick();
		TestServer.settle();
		// A keyword with no match leaves zero rows and shows the no-data view.
		assertEquals(0, TestServer.rows(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.uiNotDataView).getVisibility());

		((net.dravator.temp.fragment.BaseFragment) TestServer.content(home)).startRefresh();
		TestServer.settle();
		assertEquals("", search.getText().toString());
		assertEquals(all, TestServer.rows(home));
		assertEquals(View.GONE, home.findViewById(R.id.uiNotDataView).getVisibility());
	}

	@Test
	public void opinionRepliesAndQuestions() throws Exception {
		FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), 2);
		// Position 2 opens the reply page for the second question; its intent is then used to
		// build OpinionReplyActivity.
		TestServer.list(home).performItemClick(null, 2, 2);
		Intent intent = shadowOf(home).getNextStartedActivity();
		OpinionReplyActivity reply = Robolectric.buildActivity(OpinionReplyActivity.class, intent).setup().get();
		TestServer.settle();
		// The reply view joins title, content and the "回复：" line with line breaks.
		assertEquals("垃圾清运\n小区垃圾堆放无人清理。\n回复：环卫部门已安排每日清运。", TestServer.text(reply, R.id.tvReply));

		// nanoTime makes the title unique, so the last row can only match this submission.
		String question = "问题" + System.nanoTime();
		// The form opened by btnAsk must show the success toast and finish.
		Activity form = TestServer.submit(home, R.id.btnAsk, question, "描述");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		((net.dravator.temp.fragment.BaseFragment) TestServer.content(home)).startRefresh();
		TestServer.settle();
		// After refresh the new question is the last row, at position rows(home).
		assertEquals(question, row(home, TestServer.rows(home)));
	}

	@Test
	public void openingTheMenuHidesTheKeyboard() throws Exception {
		FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), 2);
		InputMethodManager input = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown on the search field first, so hiding it can be observed.
		input.showSoftInput(home.findViewById(R.id.etSearch), 0);
		home.findViewById(R.id.btnMenu).performClick();
		assertFalse(shadowOf(input).isSoftInputVisible());
	}

	@Test
	public void reportsAskLoggedOutUsersToLogIn() throws Exception {
		// No user is set here, so the column shows the login area and hides the upload button.
		FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), 3);
		assertEquals(View.VISIBLE, home.findViewById(R.id.rayLoginBaoliao).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.ibtnUpload).getVisibility());
		home.findViewById(R.id.btnLogin).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reportsListOnlyTheUsersOwnAndNewUploads() throws Exception {
		// A user with id 1 is set before the column is built, so the list belongs to that account.
		UserModel zhang = new UserModel();
		zhang.setUserId(1);
		UIApplication.application.setUserModel(zhang);
		FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), 3);
		assertEquals(View.GONE, home.findViewById(R.id.rayBaoliao).getVisibility());
		assertEquals("我的爆料1", row(home, 1));
		ListView list = TestServer.list(home);
		list.performItemClick(list, 1, 1);
		// Row 1 carries news id "21", passed as the "id" extra.
		assertEquals("21", shadowOf(home).getNextStartedActivity().getStringExtra("id"));

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "user/register");
		params.put("account", "reporter" + System.nanoTime());
		params.put("password", "secret1");
		// Registers a fresh account directly on the server and makes it the current user; a new
		// account has no reports yet.
		UIApplication.application.setUserModel(GsonTools.getObject(HttpRequestHelper.post(params), UserModelList.class).getData());
		// The controller is kept so the activity can be paused and resumed later.
		ActivityController<FragmentHomeActivity> controller = Robolectric.buildActivity(FragmentHomeActivity.class);
		home = column(controller, 3);
		assertEquals(0, TestServer.rows(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nodata_baoliao).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.ibtnUpload).getVisibility());

		// The upload form must be ShootUploadActivity with the column id "3" as its "mid" extra.
		Activity form = TestServer.submit(home, R.id.ibtnUpload, "路面塌陷", "人民路有坑");
		assertTrue(form instanceof ShootUploadActivity);
		assertEquals("3", form.getIntent().getStringExtra("mid"));
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming reloads the list, which now starts with the new upload while
		// rayBaoliao stays hidden.
		controller.pause().resume();
		TestServer.settle();
		assertEquals("路面塌陷", row(home, 1));
		assertEquals(View.GONE, home.findViewById(R.id.rayBaoliao).getVisibility());
	}

	@Test
	public void columnsRecreatedBySystemKeepTheirParams() throws Exception {
		UserModel zhang = new UserModel();
		zhang.setUserId(1);
		UIApplication.application.setUserModel(zhang);
		// Checks the first news column and the reports column.
		for (int position : new int[] { 0, 3 }) {
			FragmentHomeActivity home = column(Robolectric.buildActivity(FragmentHomeActivity.class), position);
			String first = row(home, 1);
			// 系统重建栏目时用默认构造方法和原来的arguments
			Fragment column = TestServer.content(home);
			// Fragment.instantiate uses the no-argument constructor plus the old arguments, so the
			// first row matches only if each column reads its parameters from its arguments.
			home.getFragmentManager().beginTransaction().replace(R.id.content,
					Fragment.instantiate(home, column.getClass().getName(), column.getArguments())).commit();
			TestServer.settle();
			assertEquals(first, row(home, 1));
		}
	}
}
