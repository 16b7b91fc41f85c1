/*
 * Loads pages of news items using parameters supplied by the caller, adding the current page
 * number before each request.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 新闻列表
 */
public class NewsModelAction extends BaseAction {

	private HashMap<String, Object> requestParams;

	public NewsModelAction(Context context) {
		super(context);
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		this.requestParams = requestParams;
		// The map must hold pageSize or this throws; its value replaces the default of 15 used by
		// hasNextPage.
		pageSize = Integer.parseInt(requestParams.get("pageSize").toString());
	}

	@Override
	public void doInbackground() {
		// This writes into the caller's map, so setRequestParams must be called before execute.
		requestParams.put("pageIndex", pageIndex);
		update(HttpRequestHelper.getList(requestParams, NewsModel.class));
	}
}
