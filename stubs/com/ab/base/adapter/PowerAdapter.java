// 替身：AbFrame 通用列表适配器的最小实现。行布局中 ids[i] 的控件显示数据字段 keys[i]：
// TextView 显示文字，ImageView 交给 IAdapterLoadNetWorkImgCallBack；之后每个控件交给 ViewBinder。
package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PowerAdapter<T> extends BaseAdapter {

	private Context context;
	private int resource;
	private int[] ids;
	private Class<?> clazz;
	private String[] keys;
	private List<T> list = new ArrayList<T>();
	private IAdapterLoadNetWorkImgCallBack imgCallBack;
	private ViewBinder viewBinder;

	public interface IAdapterLoadNetWorkImgCallBack {
		void loadImgCallBack(String url, ImageView imageView, int position);
	}

	public interface ViewBinder {
		void binderViewValue(View view, View rowView, int position);
	}

	public PowerAdapter(Context context, int resource, int[] ids, Class<?> clazz, String[] keys) {
		this.context = context;
		this.resource = resource;
		this.ids = ids;
		this.clazz = clazz;
		this.keys = keys;
	}

	public void setAdapterLoadNetWorkImgCallBack(IAdapterLoadNetWorkImgCallBack imgCallBack) {
		this.imgCallBack = imgCallBack;
	}

	public void setViewBinder(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	public void addAll(List<T> items, boolean notify) {
		list.addAll(items);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clearList(boolean notify) {
		list.clear();
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		clearList(true);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(resource, parent, false);
		for (int i = 0; i < ids.length; i++) {
			View child = row.findViewById(ids[i]);
			if (i < keys.length) {
				String value = fieldValue(getItem(position), keys[i]);
				if (child instanceof ImageView && imgCallBack != null) {
					imgCallBack.loadImgCallBack(value, (ImageView) child, position);
				} else if (child instanceof TextView) {
					((TextView) child).setText(value);
				}
			}
			if (viewBinder != null) {
				viewBinder.binderViewValue(row, child, position);
			}
		}
		return row;
	}

	private String fieldValue(T item, String key) {
		try {
			Field field = clazz.getDeclaredField(key);
			field.setAccessible(true);
			Object value = field.get(item);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
