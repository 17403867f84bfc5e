/*
 * Lists sleep HealthRecords, one row per record showing its date, its sleep quality, and its hours
 * against the total. getView builds a SleepHistoryHolder for each newly inflated row and reuses it
 * through the view tag. The data list can be read or replaced through getmData and setmData.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.ui.model.HealthRecord;
import yx.nianjia.com.cnn.R;

public class SleepBehaviourListAdapter extends BaseAdapter {

	private Context mContext;
	private List mData;
	private LayoutInflater mInflater;

	public SleepBehaviourListAdapter(Context context, List data) {
		this.mData = data;
		this.mContext = context;

		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public HealthRecord getItem(int position) {
		return (HealthRecord) mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions, so an item's id changes when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SleepHistoryHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.my_family_sleep_history_cell, null);

			holder = new SleepHistoryHolder(SleepBehaviourListAdapter.this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.textView6);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.countView = (TextView) convertView
					.findViewById(R.id.textView4);

			convertView.setTag(holder);

		} else {
			holder = (SleepHistoryHolder) convertView.getTag();

		}
		
		HealthRecord record = (HealthRecord)mData.get(position);

		holder.titleView.setText(record.getDate());
		// Joins the two values with a slash, so for example 7 and 8 give "7/8".
		holder.countView.setText(record.getSleepHours()+"/"+record.getTotal());
		holder.stateView.setText(record.getSleepQuality());

		return convertView;
	}

	public List getmData() {
		return mData;
	}

	public void setmData(List mData) {
		// Only swaps the reference; the list view shows the new data after notifyDataSetChanged is
		// called on this adapter.
		this.mData = mData;
	}

}
