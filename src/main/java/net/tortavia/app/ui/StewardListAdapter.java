/*
 * Binds steward rows for the health screen: the icon, the name, a badge count, a health text and a
 * time. The first and last rows get rounded top or bottom backgrounds. convert is the QuickAdapter
 * hook, and it casts each item to a string map for bindItem.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class StewardListAdapter extends QuickAdapter {

	final HealthDataHandler owner;

	StewardListAdapter(HealthDataHandler owner, Context context,
			int listLayoutResId, List<HashMap<String, String>> data) {
		super(context, listLayoutResId, data);
		this.owner = owner;
	}

	protected void bindItem(AdapterViewHolder adapterViewHolder,
			HashMap<String, String> item) {
		// The position checks are tested in order, so a single-row list gets only the top
		// background.
		if (adapterViewHolder.getPosition() == 0)
			adapterViewHolder.getConvertView().setBackgroundResource(
					R.drawable.transparent_dark10_selector_top);
		else if (adapterViewHolder.getPosition() == mData.size() - 1)
			adapterViewHolder.getConvertView().setBackgroundResource(
					R.drawable.transparent_dark10_selector_bottom);
		// key_icon holds a drawable resource id stored as text, and it is parsed back to an int
		// here.
		adapterViewHolder.setImageResource2(R.id.iv_steward_icon,
				Integer.parseInt(item.get("key_icon")));
		adapterViewHolder.setText2(R.id.tv_steward_name, item.get("key_name"));
		// The badge is hidden when the count is 0 or less, and shown as is from 1 to 99; for
		// example, 150 shows "99+" at text size 10 so it fits.
		int iSteward = Integer.parseInt(item.get("key_num"));
		if (iSteward <= 0) {
			adapterViewHolder.setVisible(R.id.tv_steward_num, false);
		} else {
			if (iSteward > 99) {
				adapterViewHolder.setText2(R.id.tv_steward_num, "99+");
				((TextView) adapterViewHolder.getView(R.id.tv_steward_num))
						.setTextSize(10);
			} else {
				adapterViewHolder.setText2(R.id.tv_steward_num, iSteward + "");
			}
		}
		// key_data and key_time are shown as given, without formatting.
		adapterViewHolder.setText2(R.id.tv_family_health, item.get("key_data"));
		adapterViewHolder.setText2(R.id.tv_family_time, item.get("key_time"));
	}

	@Override
	protected void convert(AdapterViewHolder adapterViewHolder, Object item) {
		bindItem(adapterViewHolder, (HashMap<String, String>) item);
	}

}
