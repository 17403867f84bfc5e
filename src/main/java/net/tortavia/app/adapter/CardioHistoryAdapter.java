/*
 * Binds a raw list of ECGRecord entries to cardiohistoryitem rows, showing add time, heart rate
 * and average rate, and attaches a CardioHistoryItemClickListener built with this adapter and the
 * row position. Rows are reused through a holder stored in the view tag, so the views are looked
 * up only when a row is first inflated.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.tortavia.app.ui.callback.ReadCallback;
import net.tortavia.app.ui.model.ECGRecord;

import yx.nianjia.com.cnn.R;

public class CardioHistoryAdapter extends BaseAdapter {
	/**
	 * Unchecked list; getView casts each element to ECGRecord, so it must hold only ECGRecord
	 * objects.
	 */
	@SuppressWarnings("rawtypes")
	ArrayList mData;

	Resources mResources;

	Context mContext;

	ReadCallback listItemClickVoice;

	int getCardio = 0;

	LayoutInflater mInflater;
	public String ecgOrgFilename = "";

	CardioHistoryHolder vh;

	public CardioHistoryAdapter(@SuppressWarnings("rawtypes") ArrayList mData,
			Context mContext, ReadCallback listItemClickVoice) {
		mInflater = LayoutInflater.from(mContext);

		this.mResources = mContext.getResources();
		this.mContext = mContext;
		this.mData = mData;
		this.listItemClickVoice = listItemClickVoice;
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardioHistoryHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cardiohistoryitem, null);

			holder = new CardioHistoryHolder(this);

			holder.valueView = (TextView) convertView
					.findViewById(R.id.cardio_nowtime);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.cardio_showxinlvnum);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.pinjunsulv);

			convertView.setTag(holder);
		} else {
			holder = (CardioHistoryHolder) convertView.getTag();
		}

		holder.valueView.setText(((ECGRecord) mData.get(position)).getAddTime());
		holder.timeView.setText(((ECGRecord) mData.get(position)).getAverageRate());
		holder.titleView.setText(((ECGRecord) mData.get(position)).getHeartRate());
		// A new listener is set on every bind so that a recycled row reports its current position,
		// not the one it was first built for.
		convertView.setOnClickListener(new CardioHistoryItemClickListener(this, position));

		return convertView;
	}

}
