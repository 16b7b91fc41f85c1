/*
 * A ViewPager that reports taps. It records where a touch goes down and, when the finger lifts
 * less than 10 pixels away on both axes, calls the listener. Every event still goes to the pager
 * so that swiping keeps working.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可点击的ViewPager：没有拖动的轻触回调onSingleTouch
 */
public class ChildViewPager extends ViewPager {

	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null
				&& Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10) {
			// Example: down at 100,50 and up at 106,55 counts as a tap, while up at 112,50 is a
			// drag.
			onSingleTouchListener.onSingleTouch();
		}
		// Every event is forwarded, tap or not, so paging is unaffected.
		return super.onTouchEvent(ev);
	}
}
