/*
 * A ListView with a fixed header row at the top and a tappable "加载更多" footer at the bottom. A
 * downward drag of more than 100 raw pixels, released while position 0 is the first visible row,
 * calls the listener's onRefresh. A tap on the footer calls onLoadMore. The header is always
 * present, so list positions are data index + 1.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的列表。固定有一个头部行，列表位置为数据下标+1
 */
public class XListView extends ListView {

	private LinearLayout headView;
	private TextView footerView;
	private IXListViewListener listener;
	private boolean pullRefresh = true;
	private float downY;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = new LinearLayout(context);
		// The header is added here so that it always takes position 0. Passing false makes that
		// row unselectable.
		addHeaderView(headView, null, false);
		LinearLayout footer = new LinearLayout(context);
		footerView = new TextView(context);
		footerView.setText("加载更多");
		footerView.setPadding(0, 30, 0, 30);
		// The footer starts hidden, so load-more stays off until setPullLoadEnable(true) is
		// called.
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on the footer before setXListViewListener is called do nothing.
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
		footer.addView(footerView);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 在头部行放入控件，shown为false时先隐藏
	 */
	public void addXHeadView(View view, boolean shown) {
		headView.addView(view);
		// The visibility applies to the whole header row, so it also hides or shows any views
		// added earlier.
		headView.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public void showHeadView() {
		headView.setVisibility(View.VISIBLE);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The drag distance is measured from this DOWN point using raw screen Y. For example,
			// a DOWN at 200 and an UP at 350 give 150, which is more than 100, so refresh fires if
			// position 0 is the first visible row.
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefresh
				&& listener != null && getFirstVisiblePosition() == 0
				&& ev.getRawY() - downY > 100) {
			listener.onRefresh(); // 在顶部下拉后刷新
		}
		// The event always goes on to ListView, so normal scrolling and item clicks still work
		// alongside the refresh check.
		return super.onTouchEvent(ev);
	}
}
