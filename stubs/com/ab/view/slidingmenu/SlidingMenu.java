// 替身：AbFrame 侧滑菜单的最小实现，第一个子控件为菜单，第二个为内容，同时只显示一个。
package com.ab.view.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private OnOpenListener onOpenListener;

	public interface OnOpenListener {
		void onOpen();
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnOpenListener(OnOpenListener onOpenListener) {
		this.onOpenListener = onOpenListener;
	}

	/**
	 * This switches instantly by child visibility with no sliding, whereas the library's
	 * SlidingMenu slides the content aside and can leave part of it visible.
	 */
	public void showMenu() {
		getChildAt(0).setVisibility(VISIBLE);
		getChildAt(1).setVisibility(GONE);
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
	}

	public void showContent() {
		getChildAt(0).setVisibility(GONE);
		getChildAt(1).setVisibility(VISIBLE);
	}
}
