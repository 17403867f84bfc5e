/*
 * Shows DeviceListParser entries as utility_item rows with an image, name, device ID and family
 * text, loading images through an ImageLoader constructed with the decoded pic1 drawable. The
 * status view gets a DeviceClickListener carrying the entry's own id and not its list position.
 * Views are found once per inflated row and kept in a DeviceHolder in the view tag.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.tortavia.app.listener.ItemClickListener;
import net.tortavia.app.ui.model.DeviceListParser;
import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class DeviceListAdapter extends BaseAdapter {
	private Context context;
	private List devicebeans;
	private ImageLoader bmpManager;
	ItemClickListener callback;

	public DeviceListAdapter(Context context, List devicebeans, ItemClickListener callback) {
		this.context = context;
		this.devicebeans = devicebeans;
		this.callback = callback;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1));
	}

	@Override
	public int getCount() {
		return devicebeans.size();

	}
	public List getDeviceBeans(){
		return devicebeans;
	}
	/**
	 * Swaps the backing list without notifying, so notifyDataSetChanged must be called for the
	 * list to redraw.
	 */
	public void setDeviceBeans(List devices){
		this.devicebeans=devices;
	}
	@Override
	public DeviceListParser getItem(int position) {
		return (DeviceListParser) this.devicebeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the entry's id, not its position, so ids stay attached to their entries when the
		// list order changes.
		return ((DeviceListParser)this.devicebeans.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	 	DeviceHolder holder;
	 	if (convertView == null) {
	 		convertView = LayoutInflater.from(context).inflate(
					R.layout.utility_item, null);
	 		holder = new DeviceHolder();
 			holder.iconView = (ImageView) convertView.findViewById(R.id.ib_device_img);
 			holder.detailView = (TextView) convertView.findViewById(R.id.list_title);
 			holder.titleView = (TextView) convertView.findViewById(R.id.tv_device_id);
 			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_connect_family);
 			holder.statusView = (TextView) convertView.findViewById(R.id.tv_binding_istrue);
 			convertView.setTag(holder);
		} else {
		 holder = (DeviceHolder) convertView.getTag();
		}
	 	
	 	DeviceListParser utilityParser = getItem(position);
		 // A null entry leaves a recycled row showing the previous entry's texts and image.
		 if(utilityParser!=null){
 			 String imgUrl = utilityParser.getImageUrl();
 			 bmpManager.display(imgUrl, holder.iconView);
 			 holder.detailView.setText(utilityParser.getName());
 			 holder.titleView.setText("ID："+utilityParser.getDeviceId());
 			 holder.subtitleView.setText("家人："+utilityParser.getFamily());
 			 int pos = utilityParser.getId();
 			 holder.statusView.setOnClickListener(new DeviceClickListener(this,pos));
		 }
		 return convertView;
	}

}
