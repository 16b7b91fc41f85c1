/*
 * Decodes URL-encoded text as UTF-8, returning the input unchanged if decoding throws.
 */
package net.dravator.temp.common;

import java.net.URLDecoder;

/**
 * 新闻正文以URL编码传输，在此解码
 */
public class DecodeUitl {

	public static String decode(String content) {
		try {
			return URLDecoder.decode(content, "UTF-8");
		} catch (Exception e) {
			return content;
		}
	}
}
