/*
 * Binds each HealthFame list row. A row is a string map whose "newstitle", "classnavicontent" and
 * "smallfile" values fill the title text, the item_cout text and the item image.
 */
package net.tortavia.app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class FameListAdapter extends QuickAdapter {
	final HealthFame fame;

	FameListAdapter(HealthFame fame, Context context, int layoutResId, List<HashMap<String, String>> data) {
		super(context, layoutResId, data);
		this.fame = fame;
	}

	@Override
	protected void convert(AdapterViewHolder holder, Object row) {
		// Rows must be HashMap<String, String> instances; any other row type fails at this cast.
		HashMap<String, String> item = (HashMap<String, String>) row;
		holder.setText2(R.id.item_title, item.get("newstitle"));
		holder.setText2(R.id.item_cout, item.get("classnavicontent"));
		holder.setImageUrl(R.id.item_image, item.get("smallfile"));
	}
}
