package net.tortavia.app.ui;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

/**
 * Binds one family-health row from a HashMap whose values are all Strings, including the numeric
 * fields parsed here.
 */
class FamilyHealthAdapter extends QuickAdapter {
	final MyFamilyHealthActivity activity;

	FamilyHealthAdapter(MyFamilyHealthActivity myFamilyHealthActivity,
			Context context, int layout,
			@SuppressWarnings("rawtypes") List<HashMap>
					data) {
		super(context, layout, data);
		activity = myFamilyHealthActivity;
	}

	protected void bindItem(AdapterViewHolder holder,
			@SuppressWarnings("rawtypes") HashMap item) {
		// Only the first and last rows get edge selectors; middle rows keep the layout's
		// background. A one-item list matches position 0 and gets only the top one.
		if (holder.getPosition() == 0)
			holder.getConvertView().setBackgroundResource(
					R.drawable.transparent_dark10_selector_top);
		else if (holder.getPosition() == mData.size() - 1)
			holder.getConvertView().setBackgroundResource(
					R.drawable.transparent_dark10_selector_bottom);
		holder.setImageResource2(R.id.iv_steward_icon,
				Integer.parseInt((String) item.get("key_icon")));
		holder.setText2(R.id.tv_steward_name, (String) item.get("key_name"));
		// "key_num" must hold an integer string; null or non-numeric text throws.
		int unreadNum = Integer.parseInt((String) item.get("key_num"));
		holder.setVisible(R.id.tv_steward_num, false);// 默认不显示该控件
		if (unreadNum <= 0) {
			holder.setVisible(R.id.tv_steward_num, false);// 不显示未读消息
		} else if (unreadNum > 99) {
			holder.setText2(R.id.tv_steward_num, "99+");
			((TextView) holder.getView(R.id.tv_steward_num)).setTextSize(10);
		} else
			holder.setText2(R.id.tv_steward_num, unreadNum + "");
		holder.setText2(R.id.tv_family_health, (String) item.get("key_data"));
		holder.setText2(R.id.tv_family_time, (String) item.get("key_time"));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void convert(AdapterViewHolder holder, Object item) {
		// The cast is unchecked; bindItem reads every value as a String.
		bindItem(holder, (HashMap<String, Object>) item);
	}
}
