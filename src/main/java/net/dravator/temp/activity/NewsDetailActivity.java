/*
 * Shows one news article. It reads the id from the intent, loads the article's detail through
 * NewsDetailAction and renders the detail HTML in a WebView. The same action's data drives
 * sharing, so a share tap before loading finishes does nothing. A failed load shows a network
 * error toast.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsDetailAction;
import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.help.ShareUtil;

/**
 * 新闻详情：模板页面和分享
 */
public class NewsDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_layout);
		initView();
		showLeftButton("新闻详情", R.xml.white_back_click);
		final WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true); // 显示缓存目录中的图片
		final NewsDetailAction newsDetailAction = new NewsDetailAction(this);
		newsDetailAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				NewsDetailModel model = (NewsDetailModel) newsDetailAction.getData();
				if (model != null) {
					// With the asset folder as base URL, relative paths in the HTML resolve to
					// files bundled with the app.
					webView.loadDataWithBaseURL("file:///android_asset/",
							model.getNews_detail(), "text/html", "utf-8", null);
				} else {
					ToastView.showToast(R.string.network_error);
				}
			}
		});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (newsDetailAction.getData() != null) {
					ShareUtil.getStance(NewsDetailActivity.this).shareNews(
							(NewsDetailModel) newsDetailAction.getData());
				}
			}
		});
		// Called last, after the listener and share button are wired. The WebView is passed along
		// so the action can work on the page directly.
		newsDetailAction.loadNewsDetail(getIntent().getStringExtra("id"), webView,
				"News/getNewsDetail");
	}
}
