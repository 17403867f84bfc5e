/*
 * Lists blood-pressure history rows without a report button. Each row shows the pressure reading,
 * status, heart-rate status, measure time and pulse. getView inflates the row once, caches its
 * five text views in a XuetangDetailHolder through the view tag, and refills them from the
 * BloodPressureRecord at each position.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.ui.model.BloodPressureRecord;
import yx.nianjia.com.cnn.R;

public class XueyaHistoryItemAdapter extends BaseAdapter {

	private Context context;
	private List bloodbeans;

	public XueyaHistoryItemAdapter(Context context, List bloodlist) {
		this.context = context;
		this.bloodbeans = bloodlist;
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
		// Every row reports the same id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final XuetangDetailHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xueyahistory_list_item, null);
			holder = new XuetangDetailHolder();

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_xueyahistory_bp);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_xueyahistory_status);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_xueyahistory_xinlv_status);
			
			// stateView is filled with the measure time and unitView with the pulse in the binding
			// below.
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_xueyahistory_time);
			holder.unitView = (TextView) convertView.findViewById(R.id.tv_xueyahistory_pulse);
			convertView.setTag(holder);

		} else {
			holder = (XuetangDetailHolder) convertView.getTag();
		}


		BloodPressureRecord bloodbean  = getItem(position);

		// A null record leaves the recycled row's text as it was.
		if (bloodbean != null) {

			holder.titleView.setText(bloodbean.getBloodPressure());
			holder.dateView.setText(bloodbean.getStatus());
			holder.valueView.setText(bloodbean.getHeartRateStatus());
			holder.stateView.setText(bloodbean.getMeasureTime());
			holder.unitView.setText(bloodbean.getPulse());
			
		}

		return convertView;
	}

}
