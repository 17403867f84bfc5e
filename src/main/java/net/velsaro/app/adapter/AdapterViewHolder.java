/*
 * Wraps one inflated list-item view so an adapter can reuse it. get either inflates a new layout
 * and stores the holder in the view's tag, or takes the holder back out of a recycled view's tag
 * and updates its position. Child views are looked up by id once and cached, and every chained
 * setter goes through that cache. Image URLs go to an ImageLoader owned by each holder.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class AdapterViewHolder {
	/**
	 * Cache from view id to child view, filled lazily by findView.
	 */
	private final SparseArray views;
	private final Context context;
	private View convertView;
	private ImageLoader imageLoader;
	Object tag;

	private AdapterViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// Storing the holder as the tag is what lets get recover it from a recycled convertView.
		// get casts that tag without checking, so any convertView passed in must have been created
		// here.
		convertView.setTag(this);
		// Each new holder decodes this drawable and hands the bitmap to its own ImageLoader.
		imageLoader = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.nianjia));
	}

	static AdapterViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		AdapterViewHolder existingHelper = null;
		if (convertView == null) {
			return new AdapterViewHolder(context, parent, layoutId, position);
		}
		existingHelper = (AdapterViewHolder) convertView.getTag();
		// A recycled view keeps its cached children but must take the new row's position.
		existingHelper.position = position;
		return existingHelper;
	}

	@SuppressWarnings("unchecked")
	private View findView(int viewId) {
		View view = (View) views.get(viewId);
		// A null lookup is stored as well, but this null check repeats the search on the next
		// call.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public View getConvertView() {
		return convertView;
	}

	public View getView(int viewId) {
		return findView(viewId);
	}

	public AdapterViewHolder setImageResource2(int viewId, int resId) {
		ImageView view = (ImageView) findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public AdapterViewHolder setOnClickListener2(int viewId,
			View.OnClickListener listener) {
		View view = findView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public AdapterViewHolder setText2(int viewId, String text) {
		TextView view = (TextView) findView(viewId);
		view.setText(text);
		return this;
	}

	public AdapterViewHolder setVisible(int viewId, boolean visible) {
		View view = findView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public void setTag(Object object) {
		this.tag = object;
	}

	/**
	 * Field initializers run before the constructor body, so the constructor argument replaces
	 * this -1. getPosition throws IllegalStateException only while the value is still -1.
	 */
	private int position = -1;

	public int getPosition() {
		if (position == -1) {
			throw new IllegalStateException("如果你需要返回position，请先将position传入BaseAdapterHelper的构造方法。");
		}
		return position;
	}

	public AdapterViewHolder setBackgroundResource2(int viewId, int resId) {
		View view = findView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}
	
	
	public AdapterViewHolder setImageUrl(int viewId, String url) {
		ImageView iv = (ImageView) findView(viewId);
		imageLoader.display(url, iv);
		return this;
	}
}
