/*
 * Eagerly created singleton that hides the soft keyboard of a given window through the system
 * input method service.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘管理
 */
public class KeyboardManager {

	private static KeyboardManager keyboardManager = new KeyboardManager();

	public static KeyboardManager getStance() {
		return keyboardManager;
	}

	/**
	 * Flags 0 means HIDE_IMPLICIT_ONLY is not set, so a keyboard opened explicitly is hidden as
	 * well.
	 */
	public void hidenSoftKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(windowToken, 0);
	}
}
