/*
 * Keeps one push tag set for the whole process and sends the whole set to PushManager after each
 * change.
 */
package net.dravator.temp.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

import java.util.HashSet;

/**
 * 个推标签：增删用户的标签后提交给推送服务
 */
public class GexinTag {

	/**
	 * Static, so the separate instances that getInstance creates on each call all share the same
	 * tags.
	 */
	private static HashSet<String> tags = new HashSet<String>();

	private Context context;

	private GexinTag(Context context) {
		this.context = context;
	}

	public static GexinTag getInstance(Context context) {
		return new GexinTag(context);
	}

	public void setTag(String tag, boolean add) {
		if (add) {
			tags.add(tag);
		} else {
			tags.remove(tag);
		}
		// The full set is sent each time, so a tag is removed simply by leaving it out.
		PushManager.getInstance().setTag(context, tags.toArray(new String[tags.size()]));
	}
}
