/*
 * The logged-in user's profile, stored in the application after login or registration. While a
 * user is set, HttpRequestHelper.post adds its userId to the parameters of each request.
 */
package net.dravator.temp.bean;

/**
 * 用户信息
 */
public class UserModel {
	private int userId;
	private String userName;
	private String email;
	private int level;
	private boolean thirdLog;
	private String pushTagName;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setThirdLog(boolean thirdLog) {
		this.thirdLog = thirdLog;
	}

	public String getPushTagName() {
		return pushTagName;
	}
}
