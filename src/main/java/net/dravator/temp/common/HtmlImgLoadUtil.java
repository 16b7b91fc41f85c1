/*
 * Defers remote images in article HTML. parseHtml rewrites each http or https img source to a
 * bundled placeholder, keeping the real address in data-src and in a list. loadImage then
 * downloads each listed address into the cache directory and, on the main thread, asks
 * NewsTemplateManager to swap the local file into the WebView. parseHtml must run first, and it
 * appends to the list, so one instance serves one page.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新闻正文图片：先显示占位图，下载到缓存目录后替换
 */
public class HtmlImgLoadUtil {

	/**
	 * Group 1 is the tag up to the src attribute and group 2 is the absolute URL. Single or double
	 * quotes are accepted, and relative sources are left alone.
	 */
	private static final Pattern IMG_SRC = Pattern
			.compile("(<img[^>]*?)\\ssrc=[\"'](https?://[^\"']+)[\"']");

	private Context context;
	private WebView webView;
	private ArrayList<String> imgUrls = new ArrayList<String>();

	public HtmlImgLoadUtil(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	/**
	 * 把网络图片换成占位图，记下图片地址
	 */
	public String parseHtml(String html) {
		Matcher matcher = IMG_SRC.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			imgUrls.add(matcher.group(2));
			// quoteReplacement stops a $ or a backslash in a URL from being read as a group
			// reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(1)
					+ " src=\"file:///android_asset/img_loading.png\" data-src=\""
					+ matcher.group(2) + "\""));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 下载图片到缓存目录，完成后在页面中替换
	 */
	public void loadImage() {
		Handler handler = new Handler(Looper.getMainLooper());
		for (final String imgUrl : imgUrls) {
			try {
				// The name comes from the URL's hash code, so the same URL always maps to the same
				// file, and a repeat download overwrites it.
				final File file = new File(context.getCacheDir(), imgUrl.hashCode() + ".img");
				InputStream in = new URL(imgUrl).openStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// Blocking network and file I/O. A failing image only logs its error, and the loop
				// moves on to the next URL.
				for (int len; (len = in.read(buffer)) > 0;) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
				handler.post(new Runnable() {
					@Override
					public void run() {
						NewsTemplateManager.getInstance(context).loadLocalImage(imgUrl,
								file.getAbsolutePath(), webView);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
