/*
 * Lists blood-sugar records with their measuring period, value in mmol/L, status and time, plus a
 * report button per row. getView inflates the row once and keeps a XuetangItemHolder in its tag.
 * Every bind rebuilds the button's XuetangItemClickListener with the current record's id, so
 * recycled rows do not carry an earlier record's id.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.listener.VoiceClickListener;
import net.tortavia.app.ui.model.BloodSugarRecord;
import yx.nianjia.com.cnn.R;

public class XuetangItemAdapter extends BaseAdapter {

	private Context context;
	VoiceClickListener callback;
	private List bloodSugarbeans;

	public XuetangItemAdapter(Context context, List bloodsugarlist, VoiceClickListener mCallback) {
		this.context = context;
		this.bloodSugarbeans = bloodsugarlist;
		this.callback = mCallback;
	}

	public List getBloodSugarbeans() {
		return bloodSugarbeans;
	}

	@Override
	public int getCount() {
		return bloodSugarbeans.size();
	}

	@Override
	public BloodSugarRecord getItem(int position) {
		return (BloodSugarRecord) bloodSugarbeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final XuetangItemHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xuetangbaogao_list_item, null);
			holder = new XuetangItemHolder();

			holder.valueView = (TextView) convertView.findViewById(R.id.tv_xuetangbaogao_time);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_xuetangbaogao_shiduan);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_xuetangbaogao_bg);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_xuetang_adpstatus);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_xuetang_baogao);

			convertView.setTag(holder);

		} else {
			holder = (XuetangItemHolder) convertView.getTag();
		}

		BloodSugarRecord bloodSugarbean = getItem(position);

		if (bloodSugarbean != null) {

			// Shows only the first six characters of the period; a shorter period throws
			// StringIndexOutOfBoundsException and a null one throws NullPointerException.
			holder.stateView.setText(bloodSugarbean.getPeriod().substring(0, 6));
			// String concatenation appends the unit directly, so a value of 5.6 shows as
			// "5.6[mmol/L]".
			holder.titleView.setText(bloodSugarbean.getValue() + "[mmol/L]");
			holder.dateView.setText(bloodSugarbean.getStatus());
			holder.valueView.setText(bloodSugarbean.getTime());
			String uid = bloodSugarbean.getId();
			// The button's visibility is never changed in this adapter; only its listener is
			// replaced per row.
			holder.actionButton.setOnClickListener(new XuetangItemClickListener(XuetangItemAdapter.this, uid));

		}

		return convertView;
	}

	public void setBloodSugarbeans(List bloodSugarbeans) {
		// Swaps the list reference only; the screen updates after notifyDataSetChanged.
		this.bloodSugarbeans = bloodSugarbeans;
	}

}
