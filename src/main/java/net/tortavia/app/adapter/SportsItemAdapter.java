/*
 * Shows SportRecord rows, each either a step record with distance and time or a minute record with
 * the distance section hidden. getView inflates and caches a SportsItemHolder once per row view
 * and refills it from the record at each position. A report button is shown only when the record
 * has a report URL, and it is wired to a SportsItemClickListener built with that URL.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.listener.VoiceClickListener;
import net.tortavia.app.ui.model.SportRecord;
import yx.nianjia.com.cnn.R;

public class SportsItemAdapter extends BaseAdapter {

	private Context context;
	VoiceClickListener callback;
	private List sportBeans;

	public SportsItemAdapter(Context context, List sportlist, VoiceClickListener mCallback) {
		this.context = context;
		this.sportBeans = sportlist;
		this.callback = mCallback;
	}

	@Override
	public int getCount() {
		return sportBeans.size();
	}

	@Override
	public SportRecord getItem(int position) {
		return (SportRecord) sportBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List getSportBeans() {
		return sportBeans;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SportsItemHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sportsbaogao_list_item, null);
			holder = new SportsItemHolder();

			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_sportsbaogao_time);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_sportsbaogao_minite);
			holder.stepsView = (TextView) convertView.findViewById(R.id.tv_sportsbaogao_kcal);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_sportsbaogao_juli);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_step_hint);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_yundong_status);
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_distance);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_sport_baogao);

			convertView.setTag(holder);

		} else {
			holder = (SportsItemHolder) convertView.getTag();
		}

		SportRecord  sportbean = getItem(position);

		// Prints each bound record to standard output on every getView call.
		System.out.println(sportbean);

		if (sportbean != null) {

			// The step form writes time, amount, kcal and distance; the minute form below writes
			// only amount and kcal and hides the distance section.
			if (sportbean.isStepType()) {
				holder.valueView.setText("步数[step]");
				holder.container.setVisibility(View.VISIBLE);
				holder.stateView.setText(sportbean.getDistance());
				holder.stepsView.setText(sportbean.getKcal());
				holder.distanceView.setText(sportbean.getTime());
				holder.dateView.setText(sportbean.getAmount());
			}else {
				holder.valueView.setText("分钟[min]");
				holder.container.setVisibility(View.GONE);		
				holder.dateView.setText(sportbean.getAmount());
				holder.stepsView.setText(sportbean.getKcal());
			}
			holder.nameView.setText(sportbean.getStatus());
			String sportUrl = sportbean.getReportUrl();
			// A null or empty URL hides the button and clears its listener, so a recycled row
			// cannot open the previous record's report.
			if (sportUrl != null && sportUrl.length() > 0) {
				holder.actionButton.setVisibility(View.VISIBLE);
				
				holder.actionButton.setOnClickListener(new SportsItemClickListener(SportsItemAdapter.this, sportUrl));
			} else {
				holder.actionButton.setVisibility(View.GONE);
				holder.actionButton.setOnClickListener(null);
			}

		}

		return convertView;
	}

	public void setSportBeans(List sportBeans) {
		// Replacing the list takes effect on screen once notifyDataSetChanged is called on the
		// adapter.
		this.sportBeans = sportBeans;
	}

}
