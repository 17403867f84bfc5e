/*
 * Parses a JSON array string of devices and binds each to a row showing a picture, a name, a
 * device id and a linked family member's name. Each row's unbind control carries the device object
 * as its tag and a DeviceUnbindClickListener holding the row position. The row view itself is
 * tagged with the same object. Item ids are each object's int "id", which DeviceUnbindParams looks
 * up by position.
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

import net.tortavia.app.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;

import yx.nianjia.com.cnn.R;

public class DeviceListAdapter extends BaseAdapter {
	
	AppContext app;
	Context context;
	private JSONArray array;
	private ImageLoader bmpManager;
	
	public DeviceListAdapter(Context context,String data) {
		this.context=context;
		app = (AppContext)this.context.getApplicationContext();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(),R.drawable.pic1));
		try {
			array=new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public int getCount() {
		return array.length();
	}


	@Override
	public JSONObject getItem(int arg0) {
		return array.optJSONObject(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// optInt gives 0 when id is missing; the int widens to long.
		return getItem(arg0).optInt("id");
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject item=getItem(position);
        // A fresh row is inflated on every call, so no text or tag carries over from a recycled
        // view.
        View view=LayoutInflater.from(context).inflate(R.layout.utility_item, null);
		ImageView ib_device_img=(ImageView) view.findViewById(R.id.ib_device_img); 
		String url="";
		url=item.optString("sb_pic");
		bmpManager.display("http://devices.example"+url, ib_device_img);
        TextView tv_device_name= (TextView) view.findViewById(R.id.list_title);
        // A missing sb_name falls back to the fixed unknown-device label.
        tv_device_name.setText(item.optString("sb_name","未知设备"));
        
        TextView tv_device_ID= (TextView) view.findViewById(R.id.tv_device_id);
        tv_device_ID.setText("ID："+item.optString("deve_id"));
        
        TextView tv_connect_family= (TextView) view.findViewById(R.id.tv_connect_family);
        tv_connect_family.setText("家人："+item.optString("mem_name"));
        
        TextView tv_unbinding= (TextView) view.findViewById(R.id.tv_binding_istrue);
        tv_unbinding.setTag(item);
        // The listener gets the position rather than the id, and DeviceUnbindParams resolves it
        // through getItemId when the request parameters are built.
        tv_unbinding.setOnClickListener(new DeviceUnbindClickListener(this, position));
		view.setTag(item);
		return view;
	}
	
}
