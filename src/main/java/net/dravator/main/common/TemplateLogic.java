/*
 * Opens the news detail screen for a list item, passing only its id under the "id" key, which
 * NewsDetailActivity reads back from its intent.
 */
package net.dravator.main.common;

import android.content.Context;
import android.os.Bundle;

import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.activity.NewsDetailActivity;
import net.dravator.temp.bean.NewsModel;

/**
 * 模板跳转
 */
public class TemplateLogic {

	/**
	 * 打开新闻详情页
	 */
	public static void skipToDetail(Context context, NewsModel newsModel) {
		Bundle extras = new Bundle();
		extras.putString("id", newsModel.getId());
		BaseActivity.launcher(context, NewsDetailActivity.class, extras);
	}
}
