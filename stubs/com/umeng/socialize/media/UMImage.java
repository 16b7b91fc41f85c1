// 替身：友盟 UMImage。
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public int resId;
	public String url;

	public UMImage(Context c, int r) {
		resId = r;
	}

	public UMImage(Context c, String u) {
		url = u;
	}
}
