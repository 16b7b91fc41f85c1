/*
 * With Gson's default mapping, status and data are read from keys of the same names.
 */
package net.dravator.temp.bean;

/**
 * 登录、注册接口的返回
 */
public class UserModelList {
	private int status;
	private UserModel data;

	public int getStatus() {
		return status;
	}

	public UserModel getData() {
		return data;
	}
}
