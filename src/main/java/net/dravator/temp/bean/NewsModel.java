/*
 * One row of the news list as parsed from the server. getId feeds TemplateLogic.skipToDetail, and
 * only the title has a setter.
 */
package net.dravator.temp.bean;

/**
 * 新闻列表项
 */
public class NewsModel {
	private String id;
	private String title;
	private String description;
	private String imgUrl;
	private String videoUrl;
	private int newsType;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getNewsType() {
		return newsType;
	}
}
