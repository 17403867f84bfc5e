/*
 * Lists PrivateCustom records, each row showing an icon loaded through the image loader plus shop
 * name, pay time and the "js" text. getView reads listItems directly by position and inflates a
 * new row on every call.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velsaro.app.bean.PrivateCustom;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class PrivateCustomListAdapter extends BaseAdapter {
	
	private Context context;
	private List listItems;
	
	private ImageLoader bmpManager;

	public PrivateCustomListAdapter(Context context, List listItems){
		this.context = context; 
		this.listItems = listItems;
		// pic1 is the loader's default bitmap.
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1));
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		int p = position - 1;
		if(p >= 0 && p<listItems.size())
			return listItems.get(p);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every row.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PrivateCustom item = (PrivateCustom)listItems.get(position);
		view = LayoutInflater.from(context).inflate(R.layout.custom_allservice_list2,null);
		ImageView thumb = (ImageView)view.findViewById(R.id.iv_custom_listicon);   
		bmpManager.display(item.getAppfile(), thumb);
		
		TextView txtShopname = (TextView)view.findViewById(R.id.tv_custom_shop_name);
		txtShopname.setText(item.getShopname());
		
		TextView txtTime = (TextView)view.findViewById(R.id.tv_custom_time);
		txtTime.setText(item.getPaytime());
		
		TextView txtJs = (TextView)view.findViewById(R.id.tv_custom_js);
		txtJs.setText(item.getJs());

		// The bound record itself is stored as the row's tag.
		view.setTag(item);
		return view;
	}

}
