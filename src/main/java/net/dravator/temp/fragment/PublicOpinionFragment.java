/*
 * Shows a searchable list of opinion items, each opening a reply screen, plus a button that opens
 * a submission screen. onActivityCreated runs init, which builds the adapter and action and starts
 * a first refresh only if the list is empty. It also asks the host activity, by reflection, to
 * hide the keyboard whenever its sliding menu opens. A pull-refresh clears any search keyword and
 * reloads the full list. The search button loads results for the typed keyword through the same
 * action. Both paths end in the shared onPostExecute listener.
 */
package net.dravator.temp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.ab.view.slidingmenu.SlidingMenu;

import java.util.ArrayList;

import net.dravator.dangzeng.R;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.OpinionAction;
import net.dravator.temp.activity.OpinionReplyActivity;
import net.dravator.temp.activity.OpinionSubmitActivity;
import net.dravator.temp.adapter.OpinionModleAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.OpinionModel;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.dialog.ToastView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 舆论监督
 *
 */
public class PublicOpinionFragment extends BaseFragment implements
		View.OnClickListener {

	private OpinionAction opinion;
	private OpinionModleAdapter opinionAdapter;
	private EditText etSearch;
	/**
	 * Current search keyword; null means the unfiltered list. Reset on every refresh.
	 */
	private String key;
	private Button btnSearch;
	private Button btnAsk;
	

	public EditText getEtSearch() {
		return etSearch;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.public_opinion_layout, null);
		super.initXListView(view);
		super.initNotDataView(view);
		// 搜索
		btnSearch = (Button) view.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		// 提问
		btnAsk = (Button) view.findViewById(R.id.btnAsk);
		btnAsk.setOnClickListener(this);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.init();
		// Opening the host's sliding menu hides the soft keyboard that the search field may have
		// raised.
		Reflection.callSetOpenListener("net.dravator.main.activity.FragmentHomeActivity",
				"setMenuOpenListener", getActivity(), new SlidingMenu.OnOpenListener() {
					@Override
					public void onOpen() {
						KeyboardManager.getStance().hidenSoftKeyboard(
								getActivity(), etSearch.getWindowToken());
					}
				});
	}

	public void init() {
		opinionAdapter = new OpinionModleAdapter(getActivity(),
				R.layout.opinion_txt_item_layout,
				new int[] { R.id.tvNewsTxt },
				OpinionModel.class, new String[] { "title" });

		this.setAdater(opinionAdapter);
		opinion = new OpinionAction(getActivity());
		opinion.setTaskListener(new BaseAction.TaskListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				PublicOpinionFragment.this.stopRefresh();
				Object object = opinion.getData();
				if (object != null) {
					ArrayList<OpinionModel> opinions = (ArrayList<OpinionModel>) object;
					if (opinions != null && opinions.size() > 0) {
						// Existing items are replaced on refresh only when the new list is
						// non-empty; an empty result leaves the current items on screen.
						if (isRefresh) {
							opinionAdapter.clear();
						}
						opinionAdapter.addAll(opinions, true);
					}
					uiNotDataView.gone();
					showLoadMore(opinion.hasNextPage(opinions.size()));
					stopRefresh();
				} else {
					stopRefresh();
					showLoadMore(false);
					if (isRefresh && hasData(opinionAdapter)) {
						uiNotDataView.show();
					}
				}
				listView.showHeadView();
			}

			@Override
			public void onPreExecute() {

			}
		});
		this.loadData();
	}

	public void loadData() {
		// Refreshes only an empty list: 0 items starts a refresh, while 10 items keeps the list as
		// it is.
		if (opinionAdapter != null && opinionAdapter.getCount() == 0) {
			this.startRefresh();
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// A pull-refresh drops the search filter and empties the box, so the list returns to
		// unfiltered results.
		if (isRefresh) {
			key = null;
			etSearch.setText("");
		}
		// The keyword must be set on the action before execute sends the request.
		opinion.opinionList(key);
		opinion.execute(isRefresh);
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
		} else {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Offset by one, as in the list position mapping: position 1 is adapter item 0.
		OpinionModel opinionModel = opinionAdapter.getItem(position - 1);
		Bundle extras = new Bundle();
		extras.putInt("id", opinionModel.getId());
		OpinionReplyActivity.launcher(getActivity(),
				OpinionReplyActivity.class, extras);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnSearch) {// 搜索
			// Trimmed, so input of only spaces counts as empty and shows the toast instead.
			key = etSearch.getText().toString().trim();
			if (!TextUtils.isEmpty(key)) {
				uiNotDataView.gone();
				opinion.opinionList(key);
				// The list is emptied before the search request, and execute(true) makes the
				// results load as a fresh first page.
				opinionAdapter.clearList(true);
				opinion.execute(true);
				KeyboardManager.getStance().hidenSoftKeyboard(getActivity(),
						etSearch.getWindowToken());
			} else {
				ToastView.showToast("请输入搜索关键字");
			}
		} else if (v.getId() == R.id.btnAsk) {// 提问
			Bundle extras = new Bundle();
			// Opens the submission screen with an empty title.
			extras.putString("title", "");
			OpinionSubmitActivity.launcher(getActivity(),
					OpinionSubmitActivity.class, extras);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
		// Hides the keyboard so it does not stay up after the page is left.
		KeyboardManager.getStance().hidenSoftKeyboard(getActivity(),
				etSearch.getWindowToken());
	}


}
