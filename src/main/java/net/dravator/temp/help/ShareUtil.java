/*
 * Opens the social share panel and posts news, picture or app shares to WeChat, WeChat Moments and
 * SMS through the Umeng SDK. getStance creates a single shared instance, and on first use init
 * builds and configures the static controller; every instance method uses that controller and the
 * static context. share() fills the panel with content for each platform, opens it, and registers
 * callbackListener, which records analytics events when a share completes and then unregisters
 * itself. shareWeiXin and shareWeiXinCircle skip the panel and post to one platform directly.
 */
package net.dravator.temp.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.dravator.dangzeng.R;
import net.dravator.temp.bean.NewsDetailModel;
import net.dravator.temp.common.BeHaviorUtils;
import net.dravator.temp.data.TempHttpParams;

/**
 * 分享工具类
 */
public class ShareUtil {

	private static ShareUtil shareUtil = null;
	/**
	 * Shared by all instances; init sets it, so the instance methods expect getStance to have run
	 * at least once.
	 */
	private static UMSocialService controller;

	/**
	 * Holds the context from the most recent getStance call; the share methods and the completion
	 * callback both read whatever value is current.
	 */
	private static Context mContext;

	public static ShareUtil getStance(Context c) {
		// Overwritten on every call, while the instance and the controller configuration are set
		// up only on the first call.
		mContext = c;

		if (shareUtil == null) {
			shareUtil = new ShareUtil();
			init(c);
		}

		return shareUtil;
	}

	public static UMSocialService getController() {
		// A controller created here, before getStance has run, skips the configuration that init
		// applies.
		if (controller == null) {
			controller = UMServiceFactory.getUMSocialService("com.umeng.share",
					RequestType.SOCIAL);
		}
		return controller;
	}

	private static void init(Context c) {
		controller = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);

		// The platforms removed below no longer appear in the share panel opened by share().
		controller.getConfig().setDefaultShareLocation(false);

		controller.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
		controller.getConfig().removePlatform(SHARE_MEDIA.RENREN);
		controller.getConfig().removePlatform(SHARE_MEDIA.QQ);
		controller.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
		controller.getConfig().removePlatform(SHARE_MEDIA.EMAIL);
		controller.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
		controller.getConfig().removePlatform(SHARE_MEDIA.QZONE);
	}

	/**
	 * @Title: shareNews
	 * @Description: 发布新闻分享
	 */
	public void shareNews(NewsDetailModel newsDetailModel) {
		// The share_content format string receives the news title and appConfing[9], and the short
		// URL is appended to the text and also used as the link.
		String shareContent = mContext.getString(R.string.share_content);
		shareContent = String.format(shareContent, newsDetailModel.getTitle(),
				TempHttpParams.appConfing[9]);
		share(shareContent + newsDetailModel.getShortUrl(),
				newsDetailModel.getShortUrl());
	}

	/**
	 * @Title: shareBigPic
	 * @Description: 发布大图分享
	 */
	public void shareBigPic(String title) {

		String shareContent = mContext.getString(R.string.share_content);
		shareContent = String.format(shareContent, title,
				TempHttpParams.appConfing[9]);
		// Passing an empty link makes share() fall back to appConfing[4], which is also appended
		// to the text here.
		share(shareContent + TempHttpParams.appConfing[4], "");
	}

	/**
	 * @Title: shareSoft
	 * @Description: 发布软件分享
	 */
	public void shareSoft() {
		// The soft_share_content format string receives appConfing[9] and appConfing[4], and
		// appConfing[4] is also used as the link.
		String shareTitle = mContext.getString(R.string.soft_share_content);
		shareTitle = String.format(shareTitle, TempHttpParams.appConfing[9],
				TempHttpParams.appConfing[4]);
		share(shareTitle, TempHttpParams.appConfing[4]);
	}

	/**
	 * 打开分享面板
	 * 
	 * @param title
	 * @param shareUrl
	 */
	public void share(String title, String shareUrl) {
		// 添加图片
		UMImage image = new UMImage(mContext, R.drawable.ic_launcher);
		// An empty or null link falls back to appConfing[4], so every platform below receives a
		// target URL.
		if (TextUtils.isEmpty(shareUrl)) {
			shareUrl = TempHttpParams.appConfing[4];
		}
		// 设置朋友圈分享的内容
		UMWXHandler umWHandler = new UMWXHandler(mContext,
				TempHttpParams.appConfing[5]);
		// This handler is not set to Moments; the second handler below sets setToCircle(true), so
		// both WeChat targets get registered with the same app key.
		umWHandler.setTitle(title);
		umWHandler.addToSocialSDK();
		CircleShareContent cirContent = new CircleShareContent(image);
		cirContent.setTitle(title);
		cirContent.setShareContent(title);
		cirContent.setTargetUrl(shareUrl);
		controller.setShareMedia(cirContent);

		// 设置朋友圈分享的内容
		UMWXHandler umCircleWHandler = new UMWXHandler(mContext,
				TempHttpParams.appConfing[5]);
		umCircleWHandler.setToCircle(true);
		umCircleWHandler.setTitle(title);
		umCircleWHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent(image);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareContent(title);
		controller.setShareMedia(weixinContent);

		// This plain text and icon are what the controller uses for platforms that have no content
		// object of their own.
		controller.setShareContent(title);

		controller.setShareImage(image);

		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		SmsShareContent smsShareContent = new SmsShareContent(title);
		controller.setShareMedia(smsShareContent);

		// The cast requires mContext to be an Activity, meaning the last getStance call must have
		// passed one.
		controller.openShare((Activity) mContext, false);
		// Registered after the panel opens; the listener removes itself on completion, so each
		// share() call yields at most one round of statistics.
		controller.registerListener(callbackListener);
	}

	static CallbackConfig.ICallbackListener callbackListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {

			// A general share event is always recorded, followed by at most one event for the
			// platform; other platforms record only the general event.
			BeHaviorUtils.customEventStatistics(mContext, "", "008", "稿件分享");
			if (platform == SHARE_MEDIA.SINA) {
				BeHaviorUtils.customEventStatistics(mContext, "", "008", "新浪微博渠道");
			} else if (platform == SHARE_MEDIA.WEIXIN) {
				BeHaviorUtils.customEventStatistics(mContext, "", "008", "微信好友渠道");
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				BeHaviorUtils.customEventStatistics(mContext, "", "008", "微信朋友圈渠道");
			} else if (platform == SHARE_MEDIA.TENCENT) {
				BeHaviorUtils.customEventStatistics(mContext, "", "008", "腾讯微博渠道");
			} else if (platform == SHARE_MEDIA.SMS) {
				BeHaviorUtils.customEventStatistics(mContext, "", "008", "短信渠道");
			}
			// Unregistering here stops the static listener from firing again for later shares
			// unless share() registers it once more.
			controller.getConfig().unregisterLisreners(callbackListener);
		}
	};

	/**
	 * 分享到微信朋友圈
	 * 
	 * @param title
	 * @param content
	 * @param shareUrl
	 * @param imgUrl
	 */
	public void shareWeiXinCircle(String title, String content, String shareUrl,
			String imgUrl) {
		// 设置微信朋友圈内容
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext,
				TempHttpParams.appConfing[5]);
		// Marks this handler for WeChat Moments; shareWeiXin uses a handler without this flag for
		// WeChat friends.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent(
				TextUtils.isEmpty(imgUrl) ? new UMImage(mContext,
						R.drawable.ic_launcher) : new UMImage(mContext, imgUrl));
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(shareUrl);
		circleMedia
				.setShareContent(TextUtils.isEmpty(content) ? title : content);
		controller.setShareMedia(circleMedia);
		// Passing null as the listener means this direct post records no share statistics, unlike
		// the panel opened by share().
		controller.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}

	/**
	 * 分享到微信
	 * 
	 * @param title
	 * @param content
	 * @param shareUrl
	 * @param imgUrl
	 */
	public void shareWeiXin(String title, String content, String shareUrl,
			String imgUrl) {

		UMImage image;

		// An empty or null image URL falls back to the app icon, and an empty content falls back
		// to the title.
		if (!TextUtils.isEmpty(imgUrl)) {
			image = new UMImage(mContext, imgUrl);
		} else {
			image = new UMImage(mContext, R.drawable.ic_launcher);
		}

		UMWXHandler wxHandler = new UMWXHandler(mContext,
				TempHttpParams.appConfing[5]);
		wxHandler.setTitle(title);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent(image);

		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(shareUrl);

		weixinContent.setShareContent(TextUtils.isEmpty(content) ? title
				: content);

		controller.setShareMedia(weixinContent);
		// Posts straight to WeChat friends without opening the panel, using the content just set
		// on the shared controller.
		controller.postShare(mContext, SHARE_MEDIA.WEIXIN, null);
	}

}
