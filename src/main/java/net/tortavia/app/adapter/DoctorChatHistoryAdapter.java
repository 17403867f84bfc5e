/*
 * Lists chat history entries, each a Doc whose title, time_str and problem_status values fill the
 * three text views of a doctorchat_history_item row, reusing rows through a CardTextHolder kept in
 * the view tag. setListItems replaces the list without notifying, so a redraw needs
 * notifyDataSetChanged.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

public class DoctorChatHistoryAdapter extends BaseAdapter {
	private Context context;
	private List listItems;
	
	public DoctorChatHistoryAdapter(Context context, List listItems) {
		this.listItems = listItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Doc, and getItemId is always 0, so callers
		// must read entries from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardTextHolder holder;
		 if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(R.layout.doctorchat_history_item, null);
			 holder = new CardTextHolder();
	     	 holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
	     	 holder.valueView = (TextView) convertView.findViewById(R.id.tv_time_str);
	     	 holder.timeView = (TextView) convertView.findViewById(R.id.tv_problem_status);
	         convertView.setTag(holder);
         } else {
             holder = (CardTextHolder) convertView.getTag();
         }
		
		Doc doc = (Doc) listItems.get(position);
		// A null entry leaves the recycled row's old text in place.
		if (doc != null) {
			holder.titleView.setText(ApiUtil.asString(doc.get("title")));
			holder.valueView.setText(ApiUtil.asString(doc.get("time_str")));
			holder.timeView.setText(ApiUtil.asString(doc.get("problem_status")));
		}
		
		return convertView;
	}

	public void setListItems(List listItems) {
		this.listItems = listItems;
	}
}
