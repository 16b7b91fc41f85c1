/*
 * Base for list fragments. initXListView binds the list and the alert view, sends pull-to-refresh
 * to startRefresh, and sends load-more to onLoadData with isRefresh false. Subclasses override
 * onLoadData, call the super version to lock the list, fetch their data, and call stopRefresh when
 * done to unlock it. initXListView must run before the other list methods here.
 */
package net.dravator.temp.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import net.dravator.dangzeng.R;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;
import net.dravator.temp.view.XListView;

/**
 * 列表页基类：下拉刷新、加载更多、无数据提示
 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {

	protected XListView listView;
	protected UIAlertView alertView;
	protected UINotDataView uiNotDataView;
	protected boolean isRefresh; // true刷新第一页，false加载下一页

	protected void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				startRefresh();
			}

			@Override
			public void onLoadMore() {
				// Set to false before loading so that the subclass asks for the next page.
				isRefresh = false;
				onLoadData();
			}
		});
	}

	protected void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
	}

	protected void setAdater(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void startRefresh() {
		isRefresh = true;
		onLoadData();
	}

	public void stopRefresh() {
		listView.setEnabled(true);
	}

	public void showLoadMore(boolean show) {
		listView.setPullLoadEnable(show);
	}

	/**
	 * 按isRefresh请求数据
	 */
	public void onLoadData() {
		// The list stays disabled until a subclass calls stopRefresh after its result arrives.
		listView.setEnabled(false); // 请求完成前列表项不可点击
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 列表中没有数据时返回true
	 */
	protected boolean hasData(BaseAdapter adapter) {
		// Example: an adapter with 0 rows returns true, and one with 3 rows returns false.
		return adapter.getCount() == 0;
	}
}
