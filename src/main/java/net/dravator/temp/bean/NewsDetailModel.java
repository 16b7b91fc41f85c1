/*
 * Holds one news article's detail as parsed from the server's data object. news_detail is the HTML
 * that NewsDetailActivity loads into its WebView. It is also the only field with a setter, so the
 * HTML can be replaced after parsing.
 */
package net.dravator.temp.bean;

/**
 * 新闻详情
 */
public class NewsDetailModel {
	private String content;
	private String title;
	private String publisDate;
	private String source;
	private int moduleType;
	private String description;
	private int clickNum;
	private String shortUrl;
	private String news_detail;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getPublisDate() {
		return publisDate;
	}

	public String getSource() {
		return source;
	}

	public int getModuleType() {
		return moduleType;
	}

	public String getDescription() {
		return description;
	}

	public int getClickNum() {
		return clickNum;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public String getNews_detail() {
		return news_detail;
	}

	public void setNews_detail(String news_detail) {
		this.news_detail = news_detail;
	}
}
