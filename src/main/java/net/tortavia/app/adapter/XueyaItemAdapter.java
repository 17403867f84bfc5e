/*
 * Lists blood-pressure report rows with pressure, status, heart-rate status, measure time and
 * pulse, plus a report button. getView inflates each row once and caches a XueyaItemHolder in the
 * view tag. On every bind it fills the text views and decides from the record's status whether the
 * button is shown. When the button is shown, it attaches a XueyaItemClickListener carrying the
 * record id.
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
import net.tortavia.app.ui.model.BloodPressureRecord;
import yx.nianjia.com.cnn.R;

public class XueyaItemAdapter extends BaseAdapter {

	private Context context;
	VoiceClickListener callback;
	private List bloodbeans;

	public XueyaItemAdapter(Context context, List bloodlist, VoiceClickListener mCallback) {
		this.context = context;
		this.bloodbeans = bloodlist;
		this.callback = mCallback;
	}

	public List getBloodbeans() {
		return bloodbeans;
	}

	@Override
	public int getCount() {
		return bloodbeans.size();
	}

	@Override
	public BloodPressureRecord getItem(int position) {
		return (BloodPressureRecord) bloodbeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final XueyaItemHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xueyabaogao_list_item, null);
			holder = new XueyaItemHolder();

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_xueyabaogao_bp);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_xueyabaogao_status);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_xueyabaogao_xinlv_status);
			
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_xueyabaogao_time);
			holder.unitView = (TextView) convertView.findViewById(R.id.tv_xueyabaogao_pulse);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_xueya_baogao);
			convertView.setTag(holder);

		} else {
			holder = (XueyaItemHolder) convertView.getTag();
		}

		BloodPressureRecord baogaobean = getItem(position);

		if (baogaobean != null) {

			holder.titleView.setText(baogaobean.getBloodPressure());
			holder.dateView.setText(baogaobean.getStatus());
			holder.valueView.setText(baogaobean.getHeartRateStatus());
			
			holder.stateView.setText(baogaobean.getMeasureTime());
			holder.unitView.setText(baogaobean.getPulse());
			String uid = baogaobean.getId();
			// no report button for ideal or normal blood pressure
			if (baogaobean.getStatus().equals("理想血压") || baogaobean.getStatus().equals("正常血压")) {
				// A null status throws NullPointerException in the comparison above, and only an
				// exact match of one of the two strings hides the button.
				holder.actionButton.setVisibility(View.GONE);
			}else{
				// The listener is replaced on each visible bind so it carries this record's id; a
				// hidden button keeps whatever listener it had from an earlier bind.
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setOnClickListener(new XueyaItemClickListener(XueyaItemAdapter.this,uid));
			}
		}

		return convertView;
	}
	/**
	 * Swaps the list reference only; the list refreshes after notifyDataSetChanged is called.
	 */
	public void setBloodbeans(List bloodbeans) {
		this.bloodbeans = bloodbeans;
	}
}
