/*
 * Pager adapter that shows one center-cropped picture per NewsModel, loaded from its image URL,
 * with items appended or cleared in bulk. Each page object is its ImageView itself, so
 * isViewFromObject compares identity and destroyItem removes that same view. Returning
 * POSITION_NONE from getItemPosition makes the pager drop and rebuild every page after
 * notifyDataSetChanged.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import net.dravator.temp.bean.NewsModel;

/**
 * 头条大图
 */
public class BigImageAdapter<T extends NewsModel> extends PagerAdapter {

	private Context context;
	private ArrayList<T> list = new ArrayList<T>();

	public BigImageAdapter(Context context) {
		this.context = context;
	}

	public void addList(List<T> items) {
		list.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		// Positions at or past the end give null instead of throwing; a negative position still
		// reaches list.get.
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE; // 刷新数据后重建各页
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The pager asks only for positions below getCount, so this lookup stays in range.
		ImageLoaderUtil.displayImage(imageView, list.get(position).getImgUrl());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
