/*
 * Application that stores itself in a static field at creation, loads the configuration array into
 * TempHttpParams, keeps the logged-in user in memory and reports whether a connected network is
 * active.
 */
package net.dravator.temp.application;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.data.TempHttpParams;

public class UIApplication extends Application {

	public static UIApplication application;

	private UserModel userModel; // 当前登录用户

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else in onCreate; ToastView reaches the application through this
		// field, which stays null until here.
		application = this;
		TempHttpParams.appConfing = getResources().getStringArray(R.array.appConfing);
	}

	public static UIApplication getInstance() {
		return application;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	public boolean isHasNetWork() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as offline.
		return info != null && info.isConnected();
	}
}
