/*
 * Binds each search-result HashMap to a row, with an image from "image" and texts from "text1" to
 * "text3". Unlike the subscription list adapter, it hides textView4 on every row. convert casts
 * the item and hands it to bindItem.
 */
package net.tortavia.app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.velsaro.app.adapter.AdapterViewHolder;
import net.velsaro.app.adapter.QuickAdapter;

import yx.nianjia.com.cnn.R;

class SubscribeSearchAdapter  extends QuickAdapter {
	
	final SubscribeSearchActivity activity;

	SubscribeSearchAdapter(SubscribeSearchActivity activity1, Context context, int resource,
			List data) {
		super(context, resource, data);
		activity = activity1;
	}
	
	 protected void bindItem(AdapterViewHolder holder, HashMap item)
    {
			holder.setImageUrl(R.id.imageView1, (String)item.get("image"));
			holder.setText2(R.id.textView1,(String)item.get("text1"));
			holder.setText2(R.id.textView2,(String)item.get("text2"));
			holder.setText2(R.id.textView3,(String)item.get("text3"));
			holder.setVisible(R.id.textView4, false);
    }

	
	@Override
	protected void convert(AdapterViewHolder holder, Object item) {
		bindItem((AdapterViewHolder)holder, (HashMap) item);
	}

}
