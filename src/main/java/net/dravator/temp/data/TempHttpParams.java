/*
 * Shared static array filled by UIApplication.onCreate; null until then, and tests change its
 * entries in place.
 */
package net.dravator.temp.data;

/**
 * 应用配置，启动时从res/values/arrays.xml读取，[0]为服务器地址
 */
public class TempHttpParams {
	public static String[] appConfing;
}
