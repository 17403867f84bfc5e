/*
 * Binds each subscription row, held as a HashMap, to the row layout. The row shows an image from
 * "image", three texts from "text1" to "text3", and a count in textView4. QuickAdapter calls
 * convert once per row, and convert casts the item and hands it to bindItem.
 */
package net.tortavia.app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class SubscribeListAdapter extends QuickAdapter {
	
	final SubscribeListActivity activity;

	SubscribeListAdapter(SubscribeListActivity activity1, Context context, int resource,
			List data) {
		super(context, resource, data);
		activity = activity1;
	}
	
	 protected void bindItem(AdapterViewHolder holder, HashMap item)
     {
		holder.setImageUrl(R.id.imageView1,(String)item.get("image"));  
		holder.setText2(R.id.textView1,(String)item.get("text1"));
		holder.setText2(R.id.textView2,(String)item.get("text2"));  
		holder.setText2(R.id.textView3,(String)item.get("text3"));
			
		// "xiaoxi_size" must be present as an Integer; zero hides the count view, and any other
		// value shows it as text, e.g. 5 is shown as "5".
		if((Integer)item.get("xiaoxi_size")==0)
		{
			holder.setVisible(R.id.textView4, false);
		}else {	
			holder.setVisible(R.id.textView4, true);
			holder.setText2(R.id.textView4,item.get("xiaoxi_size") + "");
		}
     }

	@Override
	protected void convert(AdapterViewHolder holder, Object item) {
		bindItem((AdapterViewHolder)holder, (HashMap) item);
	}

}
