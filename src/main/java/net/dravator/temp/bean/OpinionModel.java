/*
 * Read-only holder for one opinion question: its id, title, body text and reply text, with no
 * setters.
 */
package net.dravator.temp.bean;

/**
 * 舆论监督的问题和回复
 */
public class OpinionModel {
	private int id;
	private String title;
	private String content;
	private String reply;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getReply() {
		return reply;
	}
}
