/*
 * Fetches one news item by id, decodes its content, fills it into one of three templates,
 * optionally rewrites its images, and passes the model to update. Callers set the flags through
 * the setters and then call a loadNewsDetail overload. That overload stores newsId, webView,
 * action and moduleType in fields and calls execute(true). doInbackground runs loadData, which
 * reads those fields rather than taking parameters.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.webkit.WebView;

import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.common.DecodeUitl;
import net.dravator.temp.common.HtmlImgLoadUtil;
import net.dravator.temp.common.NewsTemplateManager;
import net.dravator.temp.data.HttpRequestHelper;

/**
 * 和新闻详情页相关的Action，加载新闻详情页Html。
 */

public class NewsDetailAction extends BaseAction {

	private String newsId;

	private WebView webView;

	private String action, moduleType;

	private int defaultTag = 0; // tag为0时解析html中的图片并加载图片

	private int defaultType = 0; // type不为0时使用带描述的模板

	private int hasClickNum = 0; // 不为0时使用带点击数的模板，仅在defaultType为0时生效
	
	/**
	 * 获取是否带有点击数的标识
	 */
	public int getHasClickNum() {
		return hasClickNum;
	}

	/**
	 * 输入带有点击数的标识，不为0时使用带点击数的模板
	 * @param hasClickNum
	 */
	public void setHasClickNum(int hasClickNum) {
		this.hasClickNum = hasClickNum;
	}

	/**
	 * 获取请求类型
	 */
	public int getDefaultType() {
		return defaultType;
	}

	/**
	 * 输入请求类型
	 * @param defaultType 不为0时使用带描述的模板
	 */
	public void setDefaultType(int defaultType) {
		this.defaultType = defaultType;
	}

	/**
	 * 获取defaultTag
	 */
	public int getDefaultTag() {
		return defaultTag;
	}

	/**
	 * 设置defaultTag
	 * @param defaultTag 为0时解析html中的图片并加载图片
	 */
	public void setDefaultTag(int defaultTag) {
		this.defaultTag = defaultTag;
	}

	/**
	 * 取得action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * 输入action
	 * @param action
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public NewsDetailAction(Context context) {
		super(context);
	}

	/**
	 * 根据新闻ID和moduleType加载新闻内容html
	 * 
	 * @param newsId
	 * @param webView
	 * @param action
	 * @param moduleType
	 */
	public void loadNewsDetail(String newsId, WebView webView, String action,
			String moduleType) {
		// The fields must be set before execute(true) because loadData reads them. A later call
		// overwrites them.
		this.newsId = newsId;
		this.webView = webView;
		this.action = action;
		this.moduleType = moduleType;
		execute(true);
	}
	
	/**
	 * 根据新闻ID和moduleType加载新闻内容html,moduleType默认为""
	 * 
	 * @param newsId
	 * @param webView
	 * @param action
	 */
	public void loadNewsDetail(String newsId, WebView webView, String action) {
		this.newsId = newsId;
		this.webView = webView;
		this.action = action;
		moduleType = "";
		execute(true);
	}
	
	@Override
	public void doInbackground() {
		loadData();
	}

	private void loadData() {

		HtmlImgLoadUtil htmlImgLoadUtil = null;
		String newDetailResult;

		NewsDetailModel newsDetailModel = HttpRequestHelper.getNewsDetail(
				newsId, action, moduleType);

		// If the request returns null, decoding, templating and image parsing are skipped, and
		// update still receives null. htmlImgLoadUtil then stays null, so the image loading at the
		// end is skipped too.
		if (newsDetailModel != null) {
			newDetailResult = newsDetailModel.getContent();
			newDetailResult = DecodeUitl.decode(newDetailResult);

			// A nonzero defaultType selects the description template whatever hasClickNum holds.
			// For example, defaultType=0 with hasClickNum=1 selects the click-count template, and
			// defaultType=0 with hasClickNum=0 selects the plain one.
			if (defaultType != 0) {
				newDetailResult = NewsTemplateManager
						.getInstance(context)
						.replaceLabel(context, newDetailResult,
								newsDetailModel.getTitle(),
								newsDetailModel.getPublisDate(),
								newsDetailModel.getSource(),
								newsDetailModel.getModuleType(),
								newsDetailModel.getDescription());
			} else {
				if (hasClickNum != 0) {
				newDetailResult = NewsTemplateManager
						.getInstance(context)
						.replaceLabelWithClickNum(context, newDetailResult,
								newsDetailModel.getTitle(),
								newsDetailModel.getPublisDate(),
								newsDetailModel.getSource(),
								newsDetailModel.getModuleType(),
								newsDetailModel.getClickNum()+"");
				}else {
				newDetailResult = NewsTemplateManager
						.getInstance(context)
						.replaceLabel(context, newDetailResult,
								newsDetailModel.getTitle(),
								newsDetailModel.getPublisDate(),
								newsDetailModel.getSource(),
								newsDetailModel.getModuleType());
				}
			}

			htmlImgLoadUtil = new HtmlImgLoadUtil(context, webView);
			
			// parseHtml returns the rewritten html, and that result is what gets stored as
			// news_detail.
			if(defaultTag == 0){
				newDetailResult = htmlImgLoadUtil.parseHtml(newDetailResult);
			}

			newsDetailModel.setNews_detail(newDetailResult);
		}

		update(newsDetailModel);

		// loadImage is called only after update has received the model, and only when a model was
		// returned and defaultTag is 0.
		if (htmlImgLoadUtil != null) {
			if (defaultTag == 0) {
				htmlImgLoadUtil.loadImage();
			}
		}
	}

}
