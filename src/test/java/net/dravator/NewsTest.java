/*
 * Robolectric tests for the news column and the detail page. They cover loading more pages and
 * pull refresh, an empty column, taps on rows and headline pictures, row layout variants, detail
 * HTML built from a template with lazily swapped images, template variants, the page's JavaScript
 * functions, sharing through ShareUtil and the social controller, and lookups through Reflection.
 * Most tests start from TestServer.home(); the detail tests call TestServer.use, whose returned
 * server address builds the expected URLs.
 */
package net.dravator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;

import java.util.List;

import net.dravator.dangzeng.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.action.NewsDetailAction;
import net.dravator.temp.activity.NewsDetailActivity;
import net.dravator.temp.activity.OpinionSubmitActivity;
import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.common.NewsTemplateManager;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.TxtNewsFragment;
import net.dravator.temp.help.ShareUtil;
import net.dravator.temp.view.ChildViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xinhua.analytics.analytics.AnalyticsAgent;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Test
	public void listLoadsMorePagesAndRefreshes() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		ListView list = TestServer.list(home);
		// The first headline page is kept so the end of the test can see whether it was replaced.
		View page = ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0);
		// With 15 data rows at positions 1 to 15, position 16 is the load-more footer, whose first
		// child is the button.
		View more = ((ViewGroup) list.getAdapter().getView(16, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		// The next page adds two rows, 17 in all, and the button hides, since no further page is
		// offered.
		more.performClick();
		TestServer.settle();
		assertEquals(17, TestServer.rows(home));
		assertEquals(View.GONE, more.getVisibility());
		// A drag from y 10 down to y 400 is a pull-down, which reloads the first page and brings
		// the list back to 15 rows.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
		TestServer.settle();
		assertEquals(15, TestServer.rows(home));
		// BigImageAdapter returns POSITION_NONE, so after refresh the pager removes its old pages
		// instead of reusing them.
		assertNull(page.getParent()); // 刷新后头条换上新页
	}

	@Test
	public void columnWithoutNewsShowsNoDataView() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		home.getFragmentManager().beginTransaction()
				.replace(R.id.content, new TxtNewsFragment(false, "9", "News/getNewslist", "0")).commit();
		TestServer.settle();
		assertEquals(0, TestServer.rows(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.uiNotDataView).getVisibility());
	}

	@Test
	public void tapsOnRowAndTopPictureOpenTheNews() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		// Row 4 opens news id "4".
		TestServer.list(home).performItemClick(null, 4, 4);
		assertEquals("4", shadowOf(home).getNextStartedActivity().getStringExtra("id"));

		ChildViewPager pager = (ChildViewPager) home.findViewById(R.id.viewPager);
		// After selecting the second headline, a down and up that move 2 and 1 pixels count as a
		// tap, opening news "2" and showing 2/3.
		pager.setCurrentItem(1);
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 22, 21, 0));
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
		assertEquals("2/3", TestServer.text(home, R.id.tvCurrNum));

		// constans is true one pixel inside the pager's top-left corner and false one pixel below
		// its bottom edge, in screen coordinates.
		int[] location = new int[2];
		pager.getLocationOnScreen(location);
		TxtNewsFragment fragment = (TxtNewsFragment) TestServer.content(home);
		assertTrue(fragment.constans(location[0] + 1, location[1] + 1));
		assertFalse(fragment.constans(location[0] + 1, location[1] + pager.getHeight() + 1));
	}

	@Test
	public void rowsShowPictureSummaryAndVideoMark() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		ListView list = TestServer.list(home);
		ListAdapter adapter = list.getAdapter();
		View plain = adapter.getView(9, null, list); // 要闻9：无图、无摘要
		assertEquals(View.GONE, plain.findViewById(R.id.ivNewsImg).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.tvNewssummary).getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.videoPlay).getVisibility());
		// Row 4 has a picture, row 7 a summary, and row 6 the video mark.
		assertEquals(View.VISIBLE, adapter.getView(4, null, list).findViewById(R.id.ivNewsImg).getVisibility());
		View summary = adapter.getView(7, null, list);
		assertEquals("要闻7的摘要", ((android.widget.TextView) summary.findViewById(R.id.tvNewssummary)).getText().toString());
		assertEquals(View.VISIBLE, summary.findViewById(R.id.tvNewssummary).getVisibility());
		android.widget.TextView title = (android.widget.TextView) summary.findViewById(R.id.tvNewsTxt);
		// A second layout pass after clearing the title checks that the listener does not fill it
		// again.
		title.getViewTreeObserver().dispatchOnGlobalLayout();
		title.setText("");
		title.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals("", title.getText().toString()); // 标题只在第一次布局后设置
		assertEquals(View.VISIBLE, adapter.getView(6, null, list).findViewById(R.id.videoPlay).getVisibility());
	}

	@Test
	public void detailPageFillsTemplateAndSwapsInDownloadedImages() throws Exception {
		String server = TestServer.use();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("id", "1")).setup().get();
		TestServer.settle();
		WebView webView = (WebView) detail.findViewById(R.id.webView);
		// The detail page loads its HTML with a base URL; the test reads that HTML back from the
		// WebView shadow.
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h2 style=\"display:\">要闻1</h2>"));
		assertTrue(html.contains("2024-05-17 本报"));
		assertTrue(html.contains("<p>要闻1正文。</p>"));
		// Body images first show a bundled loading picture and keep the real address in data-src.
		assertTrue(html.contains("src=\"file:///android_asset/img_loading.png\" data-src=\"" + server + "img/c1.png\""));
		String reload = shadowOf(webView).getLastLoadedUrl();
		String path = detail.getCacheDir().getAbsolutePath();
		// Once downloaded, each picture is swapped in by calling reloadPhoto with a file under the
		// cache directory, which must no longer be empty.
		assertTrue(reload, reload.startsWith("javascript:reloadPhoto('http:") && reload.contains(path));
		assertTrue(new java.io.File(path).list().length > 0);
	}

	@Test
	public void templateVariantsNeverShowRawLabels() throws Exception {
		TestServer.use();
		// The three variants differ in defaultType and hasClickNum.
		String plain = detailOf(0, 0), described = detailOf(1, 0), clicked = detailOf(0, 1);
		assertFalse(plain.contains(">要闻7的摘要<"));
		assertTrue(described.contains(">要闻7的摘要<"));
		// With hasClickNum set, a read count follows "阅读 ".
		assertTrue(clicked.matches(".*阅读 [0-9]+<.*"));
		for (String html : new String[] { plain, described, clicked }) {
			// Elements tagged data-v="{x}" are removed first; for example <p data-v="{x}">…</p>
			// goes away, and nothing left may still show a {x} placeholder.
			String shown = html.replaceAll("<(\\w+) data-v=\"\\{\\w+\\}\">.*?</\\1>", "");
			assertFalse(shown, shown.matches(".*\\{\\w+\\}.*"));
		}
	}

	/**
	 * Runs NewsDetailAction directly for news "7" with the given flags and returns the HTML it
	 * placed in its data.
	 */
	private String detailOf(int defaultType, int hasClickNum) throws Exception {
		NewsDetailAction action = new NewsDetailAction(RuntimeEnvironment.getApplication());
		action.setDefaultType(defaultType);
		action.setHasClickNum(hasClickNum);
		action.loadNewsDetail("7", new WebView(RuntimeEnvironment.getApplication()), "News/getNewsDetail");
		TestServer.settle();
		return ((NewsDetailModel) action.getData()).getNews_detail();
	}

	@Test
	public void pageFunctionsAreDefinedAndCalled() throws Exception {
		NewsTemplateManager manager = NewsTemplateManager.getInstance(RuntimeEnvironment.getApplication());
		for (String function : new String[] { "fontSize(size)", "reloadPhoto(imgUrl, localPath)", "load(type)" }) {
			// The manager calls these functions by name through javascript: URLs, so the template
			// must define them with these exact signatures.
			assertTrue(NewsTemplateManager.newsTemplateHtml.contains("function " + function + " {"));
		}
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		// A font size of 3 is sent as javascript:fontSize(3).
		manager.settingFontSize(3, webView);
		assertEquals("javascript:fontSize(3)", shadowOf(webView).getLastLoadedUrl());
		manager.load(0, webView);
		assertEquals("javascript:load(0)", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void shareButtonOpensPanelAndPostReportsStatistics() throws Exception {
		String server = TestServer.use();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("id", "2")).setup().get();
		TestServer.settle();
		detail.findViewById(R.id.btnShare).performClick();
		UMSocialService controller = ShareUtil.getController();
		// Share text is the title in 【】 followed by the source label and the news address.
		String text = "【要闻2】来自党政新闻：" + server + "news/2";
		assertTrue(controller.opened);
		assertEquals(text, controller.shareContent);
		List<BaseShareContent> media = controller.media;
		// The second-to-last media item holds the target address, and the last holds the share
		// text.
		assertEquals(server + "news/2", media.get(media.size() - 2).targetUrl);
		assertEquals(text, media.get(media.size() - 1).shareContent);

		AnalyticsAgent.records.clear();
		// Posting an SMS share logs both the share event and the channel event, and no listener
		// may stay registered.
		controller.postShare(detail, SHARE_MEDIA.SMS, null);
		assertTrue(AnalyticsAgent.records.contains("event:008:稿件分享"));
		assertTrue(AnalyticsAgent.records.contains("event:008:短信渠道"));
		assertTrue(controller.getConfig().listeners.isEmpty());
	}

	@Test
	public void otherSharesSetTheirContents() throws Exception {
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
		ShareUtil share = ShareUtil.getStance(detail);
		UMSocialService controller = ShareUtil.getController();
		share.shareBigPic("大图");
		// The big-picture and app shares use a fixed download address instead of a news address.
		assertEquals("【大图】来自党政新闻：http://localhost:8080/app", controller.shareContent);
		share.shareSoft();
		assertEquals("我在用党政新闻客户端，下载地址：http://localhost:8080/app", controller.shareContent);
		// With empty content the WeChat share falls back to the title as its text; the circle
		// share keeps its content.
		share.shareWeiXin("标题", "", "http://a/1", "http://a/1.png");
		BaseShareContent weixin = controller.media.get(controller.media.size() - 1);
		share.shareWeiXinCircle("标题", "内容", "http://a/1", "http://a/1.png");
		BaseShareContent circle = controller.media.get(controller.media.size() - 1);
		assertEquals("标题", weixin.shareContent);
		assertEquals("内容", circle.shareContent);
		// Both shares keep the given target address and image address.
		for (BaseShareContent content : new BaseShareContent[] { weixin, circle }) {
			assertEquals("http://a/1", content.targetUrl);
			assertEquals("http://a/1.png", content.image.url);
		}
	}

	@Test
	public void reflectionReachesTheProjectClasses() throws Exception {
		FragmentHomeActivity home = TestServer.home();
		Bundle extras = new Bundle();
		extras.putString("title", "");
		// Calls the static launcher of OpinionSubmitActivity with the activity and extras, which
		// must start it with those extras.
		Reflection.callLauncher("net.dravator.temp.activity.OpinionSubmitActivity", "launcher", home, extras);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(OpinionSubmitActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("", intent.getStringExtra("title"));
		// Reads the static phoneReg field by name, which holds "0".
		assertEquals("0", Reflection.getStaticProperty("net.dravator.temp.activity.LoginActivity", "phoneReg"));
		assertEquals(TxtNewsFragment.class, Reflection.getClass("net.dravator.temp.fragment.TxtNewsFragment"));
		// A class that does not exist gives null instead of an exception.
		assertNull(Reflection.getClass("net.dravator.temp.Missing"));
	}
}
