/*
 * Reads and writes simple values in the private "config" preferences file. getInstance builds a
 * new wrapper on each call. Each save uses commit, which writes synchronously, so the value is
 * stored by the time saveParams returns.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写
 */
public class SharedPreferencesBase {

	private SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		return new SharedPreferencesBase(context);
	}

	public void saveParams(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void saveParams(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void saveParams(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public String getStrParams(String key) {
		// A missing key reads as an empty string.
		return preferences.getString(key, "");
	}

	public int getIntParams(String key) {
		return getIntParams(key, 0);
	}

	/**
	 * 不是整数时（如已清除为""）返回默认值
	 */
	public int getIntParams(String key, int defValue) {
		try {
			// getInt throws ClassCastException when the key holds another type, such as a string
			// saved by the String overload, and in that case the default is returned.
			return preferences.getInt(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public boolean getBooleanParams(String key) {
		return getBooleanParams(key, false);
	}

	public boolean getBooleanParams(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
}
