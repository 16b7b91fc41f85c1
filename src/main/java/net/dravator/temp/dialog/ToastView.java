/*
 * Shows short toasts through the application context, so no Activity is needed but the application
 * must already exist.
 */
package net.dravator.temp.dialog;

import android.widget.Toast;

import net.dravator.temp.application.UIApplication;

public class ToastView {

	/**
	 * Resolves the string resource, then delegates to the text overload.
	 */
	public static void showToast(int resId) {
		showToast(UIApplication.application.getString(resId));
	}

	public static void showToast(String text) {
		Toast.makeText(UIApplication.application, text, Toast.LENGTH_SHORT).show();
	}
}
