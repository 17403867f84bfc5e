/*
 * Handles taps on the BindDevice device list. It reads the tapped entry from the activity's
 * adapter and branches on its device type: some types only get a toast, and the others open a
 * settings screen with the entry's user and device IDs.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BindDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final BindDevice owner;

    BindDeviceItemClickListener(final BindDevice outer) {
    	owner = outer;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows without a view tag are ignored before the adapter is read. A null adapter item is
		// ignored as well.
		if(view.getTag() == null)
		{
			return;
		}
		Intent intent = null;
		net.tortavia.app.ui.model.DeviceListParser deviceListParser = owner.adapter.getItem(position);
		if(deviceListParser==null)
			return;
		// Types 1, 2 and 6 only show a short toast saying the device needs no settings. Type 5
		// opens DeviceHideSetting, and every other type opens DeviceSetting, both with the extras
		// userId and deviceID.
		if(deviceListParser.getDeviceType()==2 || deviceListParser.getDeviceType()==6 || deviceListParser.getDeviceType()==1 )
		{
			net.tellatra.util.AppUtils.showShortToastText(owner, "此设备无需设置参数!");
		}else if(deviceListParser.getDeviceType()==5){
			intent = new Intent(owner, DeviceHideSetting.class);
			intent.putExtra("userId", deviceListParser.getUserId());
			intent.putExtra("deviceID", deviceListParser.getDeviceId());
			owner.startActivity(intent);
		}else{
			intent = new Intent(owner, DeviceSetting.class);
			intent.putExtra("userId", deviceListParser.getUserId());
			intent.putExtra("deviceID", deviceListParser.getDeviceId());
			owner.startActivity(intent);
		}
	}

}
