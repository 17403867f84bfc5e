/*
 * Lists SOS records, each row showing a formatted time and address, the audio length, and a voice
 * section played from its icon. getView inflates the row and caches a SosRecordHolder on first
 * use. For each record it then decides whether the voice section is shown. When it is, it attaches
 * a SosRecordClickListener that receives the adapter, the row view, the position and the icon's
 * view id.
 */
package net.tortavia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.listener.ItemActionListener;
import net.tortavia.app.ui.model.SosRecord;
import yx.nianjia.com.cnn.R;

public class SosDistoryRecordAdapter extends BaseAdapter {

	private List sosdistorylist;
	private Activity activity;
	ItemActionListener mCallback;

	public SosDistoryRecordAdapter(Activity activity, List list,
			ItemActionListener callback) {
		this.activity = activity;
		this.sosdistorylist = list;
		mCallback = callback;
	}

	@Override
	public int getCount() {
		return sosdistorylist.size();
	}

	@Override
	public SosRecord getItem(int position) {
		return (SosRecord) sosdistorylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final SosRecordHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sosmoredistory, null);
			holder = new SosRecordHolder();

			holder.titleView = (TextView) convertView.findViewById(R.id.sosdistorytime);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.sosaddresstitle);
			holder.iconView = (ImageView) convertView.findViewById(R.id.sos_imgaudio);
			holder.timeView = (TextView) convertView.findViewById(R.id.sos_showaudiotime);
			holder.container = (LinearLayout) convertView.findViewById(R.id.sos_voicelayout);
			
			convertView.setTag(holder);

		} else {
			holder = (SosRecordHolder) convertView.getTag();
		}

		SosRecord sosbean = getItem(position);
		
		if (sosbean != null) {
			int id = holder.iconView.getId();
			// Uses the sos_time string resource as a format template filled with the record's
			// time; the address line below is built the same way from sos_address.
			String timeStr = String.format(activity.getResources().getString(R.string.sos_time), sosbean.getTime());
			holder.titleView.setText(timeStr);
			String addressStr = String.format(activity.getResources().getString(R.string.sos_address), sosbean.getAddress());
			holder.subtitleView.setText(addressStr);
			// Appends a space and a double-quote mark, so an audio length of 12 shows as 12 ".
			holder.timeView.setText(sosbean.getAudioLength() + " \"");
			
			// Type 3 records never show the voice section, even when a voice URL is present.
			if (sosbean.getType() == 3) {
				holder.container.setVisibility(View.GONE);
			} else if (sosbean.getVoiceUrl() == null || sosbean.getVoiceUrl().length() < 1) {
				holder.container.setVisibility(View.GONE);
			} else {
				// The listener is rebuilt on every bind so it carries this row's position rather
				// than that of an earlier record the recycled view showed.
				holder.container.setVisibility(View.VISIBLE);
				holder.iconView.setOnClickListener(new SosRecordClickListener(SosDistoryRecordAdapter.this, convertView, position, id));
			}
		}

		return convertView;

	}
}
