/*
 * Shows a paged list of text news items, optionally topped by a swipeable header of top-news
 * images. The constructor copies its settings into the arguments bundle, and onCreateView reads
 * them back so a recreated instance gets the same values. onActivityCreated builds the optional
 * header and the list adapter, and gives each of the two NewsModelAction objects a listener that
 * fills the views when its request finishes. When the header is enabled, onLoadData runs the
 * top-news request first and starts the list request from that request's completion. Item clicks
 * and header taps both open the detail page through Reflection.callSkipToDetail.
 */
package net.dravator.temp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.adapter.NewsModleAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.help.ViewConstansPointUtil;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * @ClassName: TxtNewsFragment.java
 * @Description: 文字列表
 * 
 */
@SuppressLint("ValidFragment")
public class TxtNewsFragment extends BaseFragment {

	/**
	 * Kept from onCreateView because onActivityCreated, which the fragment lifecycle runs later,
	 * inflates the header view with it.
	 */
	private LayoutInflater inflater;
	// 列表
	private NewsModleAdapter newsModleAdapter;
	private NewsModelAction newsModelAction;

	// 广告

	private boolean hasAdvert;
	// top index
	private int topcurrentindex = 0;

	private TextView tvCurrNum;
	private TextView tvTitle;

	private ChildViewPager viewPager;
	private String mid;
	private String action;
	private String showModuleType;
	private BigImageAdapter<NewsModel> imageAdapter;
	/**
	 * Created only when hasAdvert is true; onLoadData uses it only in that case.
	 */
	private NewsModelAction advertNewsAction;

	public TxtNewsFragment() {
		super();
	}

	public TxtNewsFragment(boolean hasAdvert, String mid, String action,String showModuleType) {
		super();
		this.mid = mid;
		this.hasAdvert = hasAdvert;
		this.action = action;
		this.showModuleType = showModuleType;
		// 系统重建时用默认构造方法，参数从arguments恢复
		Bundle arguments = new Bundle();
		arguments.putBoolean("hasAdvert", hasAdvert);
		// The array order (mid, action, showModuleType) must match the indices 0, 1 and 2 that
		// onCreateView reads back.
		arguments.putStringArray("params", new String[] { mid, action, showModuleType });
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Values restored here override those set by the constructor, so a default-constructed
		// instance with saved arguments behaves like the original.
		if (getArguments() != null) {
			hasAdvert = getArguments().getBoolean("hasAdvert");
			String[] params = getArguments().getStringArray("params");
			mid = params[0];
			action = params[1];
			showModuleType = params[2];
		}
		View view = inflater.inflate(R.layout.advert_news_page_layout, null);
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without the header, tvCurrNum, tvTitle, viewPager and imageAdapter stay null, so
		// setShowNum and constans are meaningful only when hasAdvert is true.
		if (hasAdvert) {
			View view = inflater.inflate(R.layout.advert_page_layout, null);
			tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
			tvCurrNum.setVisibility(View.INVISIBLE);

			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setVisibility(View.INVISIBLE);

			viewPager = (ChildViewPager) view.findViewById(R.id.viewPager);
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
			viewPager.setAdapter(imageAdapter);
			listView.addXHeadView(view, false);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// Updates the counter and title first, then records the index that
					// onSingleTouch uses to choose which header item to open.
					setShowNum(position);
					topcurrentindex = position;
				}
			});

			viewPager
			.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

				@Override
				public void onSingleTouch() {
					// Opens the header item on the page last reported by onPageSelected; a null
					// item opens nothing.
					NewsModel newsModel = imageAdapter.getItem(topcurrentindex);
					if(newsModel != null){
						Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsModel);
					}
				}
			});

			advertNewsAction = new NewsModelAction(getActivity());
			advertNewsAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {

				}

				@Override
				public void onPostExecute() {
					// The header images are replaced and the header shown only when the result is
					// a non-empty list; otherwise the previous header content stays.
					Object object = advertNewsAction.getData();
					if (object != null) {
						@SuppressWarnings("unchecked")
						ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
						if (alNews != null && alNews.size() > 0) {
							imageAdapter.clear();
							imageAdapter.addList(alNews);

							listView.showHeadView();
							setShowNum(0);
						}
					}
					// Runs whatever the top-news result was, so the text list loads only after the
					// header request has finished.
					requsetNewsList();

				}
			});
		}
		newsModleAdapter = new NewsModleAdapter(getActivity(),
				R.layout.news_txt_item_layout, new int[] { R.id.ivNewsImg,
						R.id.tvNewsTxt, R.id.videoPlay, R.id.tvNewssummary },
						NewsModel.class, new String[] { "imgUrl", "title",
				"description" });
		setAdater(newsModleAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Refresh indicators are stopped and the no-data view is hidden before the result
				// is examined, so each response starts from a cleared state.
				Object object = newsModelAction.getData();
				stopRefresh();
				uiNotDataView.gone();
				if (object != null) {
					@SuppressWarnings("unchecked")
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					if (alNews != null && alNews.size() > 0) {
						// A refresh replaces the list contents, while a load-more appends the new
						// page to the rows already shown.
						if (isRefresh) {
							newsModleAdapter.clear();
						}
						newsModleAdapter.addAll(alNews, true);

					}
					// The load-more footer's visibility depends on whether the action reports
					// another page for a batch of this size.
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
				} else {
					if (isRefresh) {
						newsModleAdapter.clear();
					}
					showLoadMore(false);
					// An empty or null response clears the rows only on refresh and always hides
					// load-more; the no-data view is shown only for a list without a header.
					if (!hasAdvert && isRefresh
							&& hasData(newsModleAdapter)) {
						uiNotDataView.show();
					}

				}
			}
		});
		startRefresh();
	}

	/**
	 * @Description: 文字新闻列表
	 */
	public void requsetNewsList() {
		// Requests pages of 15 items, and passes isRefresh so the action can tell a first page
		// from a next page.
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		requestParams.put("moduleType", showModuleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// With a header, only the top-news request (five items, always run as a refresh) starts
		// here, and its listener then calls requsetNewsList.
		if (hasAdvert) {
			HashMap<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("action", "News/getTopNewslist");
			requestParams.put("pageSize", "5");
			requestParams.put("mid", mid);
			advertNewsAction.setRequestParams(requestParams);
			advertNewsAction.execute(true);
		} else {
			requsetNewsList();
		}

		// The network alert appears after the request has already been started; the request is not
		// skipped when there is no network.
		if (!UIApplication.application.isHasNetWork()) {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		super.onItemClick(parent, v, position, id);
		// The list position is shifted down by one before the adapter lookup, so a click at list
		// position 1 reads adapter item 0.
		NewsModel newsModel = newsModleAdapter.getItem(position - 1);
		Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsModel);
	}

	private void setShowNum(int position) {
		// With five header items and position 0, the counter reads "1/5"; when the adapter is
		// empty, nothing changes and both labels stay hidden.
		int count = imageAdapter.getCount();
		if (count > 0) {
			try {
				tvCurrNum.setText((position + 1) + "/" + count);
				viewPager.setCurrentItem(position);

				NewsModel newsAdvert = imageAdapter.getItem(position);
				tvTitle.setText(newsAdvert.getTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 页面统计
	 */
	public void onResume() {
		super.onResume();
		// Starts page timing under the class name; onPause ends it under the same name, so the two
		// calls always pair up.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}
	
	public boolean constans(int x, int y) {
		// Passes the header pager and the point to the helper; the pager is null when the fragment
		// has no header.
		return ViewConstansPointUtil.checkViewConstansPoint(viewPager, x, y);
	}
}
