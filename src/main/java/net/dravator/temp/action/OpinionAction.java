/*
 * Loads pages of public opinion questions, optionally filtered by a search key set through
 * opinionList before execute.
 */
package net.dravator.temp.action;

import android.content.Context;

import java.util.HashMap;

import net.dravator.temp.bean.OpinionModel;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 舆论监督问题列表
 */
public class OpinionAction extends BaseAction {

	private String key;

	public OpinionAction(Context context) {
		super(context);
	}

	/**
	 * 设置搜索关键字，为空时查询全部
	 */
	public void opinionList(String key) {
		this.key = key;
	}

	@Override
	public void doInbackground() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "opinion/list");
		// A null key is left out of the request body, because post skips entries with null values.
		params.put("key", key);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// getList gives null both for an empty page and for a failure, so the listener sees the
		// same value in both cases.
		update(HttpRequestHelper.getList(params, OpinionModel.class));
	}
}
