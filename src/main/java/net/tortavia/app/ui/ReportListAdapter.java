/*
 * Binds one report row from a HashMap of strings and an Integer "report_type". The type picks the
 * icon, status and title fill a formatted string resource, and data and report_time go to their
 * own text views. QuickAdapter calls convert, which casts the row to the map and delegates to
 * bindItem.
 */
package net.tortavia.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class ReportListAdapter extends QuickAdapter {
	final ReportListActivity activity;
	ReportListAdapter(ReportListActivity reportListActivity,Context context,int layout_device,List data){
		super(context,layout_device,data);
		this.activity = reportListActivity;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	protected void bindItem(AdapterViewHolder helper, HashMap<String, Object> item){
		// report_type must be present; a null Integer fails with NullPointerException on unboxing.
		// Types 5 and 8 share the slimming icon, and values outside 1 to 8 set no icon here.
		switch((Integer)item.get("report_type")){
		case 1:
			helper.setImageResource2(R.id.imageView1, R.drawable.blood_pressure);
			break;
		case 2:
			helper.setImageResource2(R.id.imageView1, R.drawable.sports);
			break;
		case 3:
			helper.setImageResource2(R.id.imageView1, R.drawable.sleep);
			break;
		case 4:
			helper.setImageResource2(R.id.imageView1, R.drawable.blood_sugar);
			break;
		case 5:
			helper.setImageResource2(R.id.imageView1, R.drawable.slimming);
			break;
		case 6:
			helper.setImageResource2(R.id.imageView1, R.drawable.body_temperature);
			break;
		case 7:
			helper.setImageResource2(R.id.imageView1, R.drawable.fetal_heart);
			break;
		case 8:
			helper.setImageResource2(R.id.imageView1, R.drawable.slimming);
			break;
		}
		String format = activity.getResources().getString(
				R.string.report_infostatu);
		// Status and title are joined with no separator, so status "A" and title "B" give "AB"
		// before it is formatted into report_infostatu.
		String infodate = (String) item.get("status");
		infodate += (String) item.get("title");
		String infodateString = String.format(format, infodate);
		helper.setText2(R.id.info_status, infodateString);
		// The remaining fields are cast to String, so any non-String value throws
		// ClassCastException.
		helper.setText2(R.id.info_data, (String)item.get("data"));
		helper.setText2(R.id.info_time, (String)item.get("report_time"));
	}

	@Override
	protected void convert(AdapterViewHolder helper, Object item) {
		bindItem(helper, (HashMap<String, Object>)item);
	}
	
}
