/*
 * Renders sport history rows from HashMaps whose "type" entry picks the row form. getView inflates
 * the row once and caches its views in a SleepBehaviourItemHolder. Each bind then sets time, kcal
 * and status. It also shows either a step row with its distance section or a minute row with that
 * section hidden.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import yx.nianjia.com.cnn.R;

public class SportHistoryListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Each element must be a HashMap whose values for the keys read in getView are CharSequences;
	 * other value types throw ClassCastException there.
	 */
	private ArrayList mData;
	private LayoutInflater mInflater;

	private Resources mResources;

	public SportHistoryListAdapter(ArrayList data, Context context) {
		this.mData = data;
		this.mContext = context;

		this.mInflater = LayoutInflater.from(mContext);

		mResources = mContext.getResources();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public HashMap getItem(int position) {
		return (HashMap) mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SleepBehaviourItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_family_sports_cout_list_cell, null);

			holder = new SleepBehaviourItemHolder();

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_time);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_step);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_kcal);
			holder.durationView = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.qualityView = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tipView = (TextView) convertView
					.findViewById(R.id.tv_step_hint);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_distance);
			convertView.setTag(holder);
		} else {
			holder = (SleepBehaviourItemHolder) convertView.getTag();
		}
		HashMap map = (HashMap) mData.get(position);
		// Unboxing in the comparison below throws NullPointerException when the map has no "type"
		// entry.
		Integer type =  (Integer)map.get("type");

		holder.titleView.setText((CharSequence)map.get("time"));
		holder.stateView.setText((CharSequence)map.get("kcal"));
		holder.qualityView.setText((CharSequence)map.get("status"));
		// Type 0 is the step form: step label, visible distance section, "all_data" as the amount
		// and "distance" as the distance. Any other type uses the minute label, hides the section
		// and shows "minite" as the amount.
		if (type == 0) {
			holder.tipView.setText("步数[step]");
			holder.container.setVisibility(View.VISIBLE);
			holder.dateView.setText((CharSequence)(map.get("all_data")));
			holder.durationView.setText((CharSequence)map.get("distance"));
		} else {
			holder.tipView.setText("分钟[min]");
			holder.container.setVisibility(View.GONE);
			holder.dateView.setText((CharSequence)(map.get("minite")));
		}
		return convertView;
	}

}
