/*
 * Builds article HTML for a WebView from an asset template and drives the page's JavaScript.
 * getInstance keeps a single instance but reloads the template into the shared static string on
 * every call, so it must run before any replaceLabel method, because they all read that string.
 * The replaceLabel variants fill the title, date and source placeholders with HTML-encoded text,
 * hide the title or source section by type, and insert the body as it is. The other methods build
 * image tags or javascript: URLs and escape their values through jsString.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NewsTemplateManager {

	private static NewsTemplateManager newsTemplateManager;
	public static String newsTemplateHtml = "";

	private static final String TITLE_LABEL = "{Title}";
	private static final String PUBLISHDATE_LABEL = "{PublishDate}";
	private static final String ORIGINATE_LABEL = "{Originate}";
	private static final String CONTENT_LABEL = "{Content}";
	private static final String DESCRIPTION = "{description}";
	private static final String DISPLAYTITLE = "{displayTitleSection}";
	private static final String DISPLAYSOURCE = "{displaySource}";
	private final static String CLICKNUM = "{ClickNum}";
	private static final int FONT_SMALL = 1;
	private static final int FONT_NORMAL = 2;
	private static final int FONT_LARGE = 3;

	private NewsTemplateManager() {
	}

	public static NewsTemplateManager getInstance(Context mContext) {
		if (newsTemplateManager == null)
			newsTemplateManager = new NewsTemplateManager();

		newsTemplateHtml = loadNewsTemplate(mContext);
		return newsTemplateManager;
	}

	private static String loadNewsTemplate(Context context) {

		StringBuilder templateStr = new StringBuilder("");
		AssetManager asset_manager = context.getAssets();

		try {

			InputStream in = asset_manager.open("content_Standard.html");
			if (in != null) {

				BufferedReader bufReader = new BufferedReader(
						new InputStreamReader(in));
				String line = null;

				// readLine drops line terminators and nothing adds them back, so the template's
				// lines are joined end to end.
				while ((line = bufReader.readLine()) != null) {
					templateStr.append(line);
				}
				bufReader.close();

			}

		} catch (Exception e) {
			// A read failure is only logged, and the method returns whatever text it read before
			// the failure.
			e.printStackTrace();
		}

		return templateStr.toString();
	}

	public String replaceLabel(Context context, String content, String title,
			String releaseDate, String newsFrom, int type) {

		String newsTemplate = newsTemplateHtml.replace(TITLE_LABEL, TextUtils.htmlEncode(title))
				.replace(PUBLISHDATE_LABEL, TextUtils.htmlEncode(releaseDate))
				.replace(ORIGINATE_LABEL, TextUtils.htmlEncode(newsFrom));
		String disPlayTitle = "";
		String disPlaySource = "";

		// Type 8 fills the source placeholder with "none", type 4 fills the title placeholder with
		// it, and every other type leaves both empty.
		if (type == 8) {
			disPlaySource = "none";
		} else if (type == 4) {
			disPlayTitle = "none";
		}

		// Content goes in last and without encoding, so HTML in the body is kept and any label
		// text inside the body is not substituted.
		newsTemplate = newsTemplate.replace(DISPLAYTITLE, disPlayTitle)
				.replace(DISPLAYSOURCE, disPlaySource)
				.replace(CONTENT_LABEL, content);

		return newsTemplate;
	}

	public String replaceLabel(Context context, String content, String title,
			String releaseDate, String newsFrom, int type, String description) {

		// Unlike the other overload, this one also fills the description placeholder, which the
		// others leave in the output as literal text.
		String newsTemplate = newsTemplateHtml.replace(TITLE_LABEL, TextUtils.htmlEncode(title))
				.replace(PUBLISHDATE_LABEL, TextUtils.htmlEncode(releaseDate))
				.replace(ORIGINATE_LABEL, TextUtils.htmlEncode(newsFrom))
				.replace(DESCRIPTION, TextUtils.htmlEncode(description));
		String disPlayTitle = "";
		String disPlaySource = "";

		if (type == 8) {
			disPlaySource = "none";
		} else if (type == 4) {
			disPlayTitle = "none";
		}

		newsTemplate = newsTemplate.replace(DISPLAYTITLE, disPlayTitle)
				.replace(DISPLAYSOURCE, disPlaySource)
				.replace(CONTENT_LABEL, content);

		return newsTemplate;
	}

	public String replaceLabelWithClickNum(Context context, String content,
			String title, String releaseDate, String newsFrom, int type,
			String clickNum) {

		// Only this variant fills the click-count placeholder.
		String newsTemplate = newsTemplateHtml.replace(TITLE_LABEL, TextUtils.htmlEncode(title))
				.replace(PUBLISHDATE_LABEL, TextUtils.htmlEncode(releaseDate))
				.replace(ORIGINATE_LABEL, TextUtils.htmlEncode(newsFrom))
				.replace(CLICKNUM, TextUtils.htmlEncode(clickNum));

		String disPlayTitle = "";
		String disPlaySource = "";
		if (type == 8) {
			disPlaySource = "none";
		} else if (type == 4) {
			disPlayTitle = "none";
		}
		newsTemplate = newsTemplate.replace(DISPLAYTITLE, disPlayTitle)
				.replace(DISPLAYSOURCE, disPlaySource)
				.replace(CONTENT_LABEL, content);

		return newsTemplate;
	}

	public String appendImageLink(String imageUrl) {
		// String.valueOf turns a null URL into the text null instead of throwing. The src
		// attribute is HTML-encoded, while the onclick target goes through jsString.
		return "<img src='" + TextUtils.htmlEncode(String.valueOf(imageUrl)) + "' "
				+ "onclick=\"location.href='" + jsString(imageUrl) + "'\"" + "/>";
	}

	public String appendVideoUrl(String videoUrl, String imageUrl) {
		return "<img src='" + TextUtils.htmlEncode(String.valueOf(imageUrl)) + "' "
				+ "onclick=\"location.href='" + jsString(videoUrl) + "'\"" + " class=\"vimg\"/>";
	}

	
	public String addendVideoPlayer(String videoUrl){
		return "<img src=\"file:///android_asset/video_player.png\" "
		+ "onclick=\"location.href='" + jsString(videoUrl) + "'\"" + "/>";
	}

	private static String jsString(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// The c < 128 check matters because isLetterOrDigit also accepts non-ASCII letters,
			// and those must be escaped too.
			if (c < 128 && (Character.isLetterOrDigit(c) || "/:._-".indexOf(c) >= 0)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	
	public String appendPlayerBtnPosition(int top, int left) {
		return "position:absolute; top:" + top + "px; left:" + left + "px; align:center";
	}
	
	
	public void loadLocalImage(String imgUrl, String sdCardPath,
			WebView webView) {
		String url = "javascript:reloadPhoto('" + jsString(imgUrl) + "','"
				+ jsString(getSdCardImgPath(sdCardPath)) + "')";
		webView.loadUrl(url);
	}

	public void load(int type, WebView webView) {
		String url = "javascript:load(" + type + ")";
		webView.loadUrl(url);
	}

	public static String getSdCardImgPath(String localImgPath) {
		return "file://" + localImgPath;
	}

	public void settingFontSize(int size, WebView webView) {
		// The switch maps 1, 2 and 3 to themselves and leaves any other value unchanged, so every
		// size reaches the page's fontSize function.
		switch (size) {
		case FONT_SMALL:
			size = 1;
			break;
		case FONT_NORMAL:
			size = 2;
			break;
		case FONT_LARGE:
			size = 3;
			break;
		default:
			break;
		}
		String url = "javascript:fontSize(" + size + ")";
		webView.loadUrl(url);
	}
}
