// 替身：图片加载工具，交给 Universal Image Loader 显示网络图片。
package com.chinainternetthings.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {

	public static void displayImage(ImageView imageView, String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext()));
		}
		imageLoader.displayImage(url, imageView);
	}
}
