/*
 * List adapter for opinion items. It adds no behaviour of its own and passes the layout, view ids,
 * class and keys to PowerAdapter.
 */
package net.dravator.temp.adapter;

import android.content.Context;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temp.bean.OpinionModel;

public class OpinionModleAdapter extends PowerAdapter<OpinionModel> {

	public OpinionModleAdapter(Context context, int resource, int[] ids,
			Class<?> c, String[] keys) {
		super(context, resource, ids, c, keys);
	}
}
