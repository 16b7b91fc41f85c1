/*
 * The outer JSON holds data as a string, so it needs a second parse.
 */
package net.dravator.temp.bean;

/**
 * 接口返回，data为文字（第三方登录时是RegisterModel的json）
 */
public class RegisterModelList {
	private String data;

	public String getData() {
		return data;
	}
}
