/*
 * Read-only user info after third-party registration; with Gson's default mapping the upper-case
 * field names are the JSON keys as written.
 */
package net.dravator.temp.bean;

/**
 * 第三方登录注册后的用户信息
 */
public class RegisterModel {
	private int USER_ID;
	private String USER_NAME;
	private String USER_EMAIL;
	private int USER_LEVEL;

	public int getUSER_ID() {
		return USER_ID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public String getUSER_EMAIL() {
		return USER_EMAIL;
	}

	public int getUSER_LEVEL() {
		return USER_LEVEL;
	}
}
