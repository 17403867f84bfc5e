/*
 * Rows are built in two steps: a subclass supplies a view holder, reusing convertView or not, and
 * then binds the item into it. Count and items come straight from mData.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over the given data list (kept, not copied): each row comes from getAdapterHelper
 * and is filled by convert.
 */
public abstract class BaseQuickAdapter extends BaseAdapter {

	protected final Context mContext;
	protected final int mLayoutResId;
	protected final List mData;

	public BaseQuickAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public BaseQuickAdapter(Context context, int layoutResId, List data) {
		this.mContext = context;
		this.mLayoutResId = layoutResId;
		// A null list becomes a new empty list, so getCount returns 0 instead of failing.
		this.mData = data == null ? new ArrayList() : data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getAdapterHelper must return a holder whose getConvertView is the row view; convert runs
		// on every call, including for reused rows.
		AdapterViewHolder helper = getAdapterHelper(position, convertView, parent);
		convert(helper, getItem(position));
		return helper.getConvertView();
	}

	protected abstract void convert(AdapterViewHolder helper, Object item);

	protected abstract AdapterViewHolder getAdapterHelper(int position, View convertView, ViewGroup parent);
}
