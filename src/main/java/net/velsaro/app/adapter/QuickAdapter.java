/*
 * Supplies BaseQuickAdapter with row helpers from AdapterViewHolder.get, passing the context, the
 * recycled view, the parent, the stored layout id and the position. The class stays abstract.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickAdapter extends BaseQuickAdapter{

	public QuickAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public QuickAdapter(Context context, int layoutResId, List data) {
		super(context, layoutResId, data);
	}

	@Override
	protected AdapterViewHolder getAdapterHelper(int position, View convertView, ViewGroup parent) {
        return AdapterViewHolder.get(mContext, convertView, parent, mLayoutResId, position);
	}

}
