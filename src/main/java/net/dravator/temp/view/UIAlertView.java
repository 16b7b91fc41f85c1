/*
 * A text banner with an optional left icon. show displays a message and hides it after 1.5
 * seconds, then notifies the listener. showProgress shows text without an icon and with no
 * timeout. Each display first cancels any pending hide, so an older timer never cuts a newer
 * message short.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 提示框：显示图标和文字，片刻后隐藏
 */
public class UIAlertView extends TextView {

	/**
	 * Created with the view, so the hide runnable runs on the looper of the thread that built it.
	 */
	private Handler handler = new Handler();
	private IAnimListener animListener;

	private Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
			if (animListener != null) {
				animListener.stopAnim();
			}
		}
	};

	public interface IAnimListener {
		void stopAnim();
	}

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimListener(IAnimListener animListener) {
		this.animListener = animListener;
	}

	public void show(int icon, int text) {
		show(icon, getContext().getString(text));
	}

	public void show(int icon, String text) {
		showProgress(text);
		// Set after showProgress, because showProgress clears the icon.
		setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		handler.postDelayed(hide, 1500);
	}

	/**
	 * 显示进行中的提示，直到下一次显示
	 */
	public void showProgress(int text) {
		showProgress(getContext().getString(text));
	}

	private void showProgress(String text) {
		handler.removeCallbacks(hide);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		setText(text);
		setVisibility(VISIBLE);
	}
}
