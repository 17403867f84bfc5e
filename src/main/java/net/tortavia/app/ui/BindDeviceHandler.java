/*
 * Applies results for the device screen to the BindDevice instance it was built with, on the
 * thread that owns this handler. A device-list reply is stored on the activity. Its rows then
 * either create the list adapter or refill the existing one. The pull-down refresh is closed with
 * a new time label whether the reply succeeded or not. A successful unbind starts a fresh device
 * load, whose reply returns here as a device-list message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.List;

import net.tortavia.app.adapter.DeviceListAdapter;
import net.tortavia.app.ui.model.DeviceListParser;
import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class BindDeviceHandler extends Handler {
	
	final BindDevice device;
	
	BindDeviceHandler(BindDevice device) {
		this.device = device;
	}

	@Override
	public void handleMessage(Message message) {
		
		switch(message.what) {
			case 131081:{//device list
				if(message.obj != null){
					device.deviceJson = (JSONObject)message.obj;
					
					// A reply without a "type" key counts as failure, so the server's "msg" text,
					// or the generic error string, is shown instead.
					if(device.deviceJson.optBoolean("type", false)) {
						//fill data
						DeviceListParser parser = new DeviceListParser();
						// The array key is read exactly as spelled, "deveiceList".
						List deviceBeans = parser.parse(device.deviceJson.optJSONArray("deveiceList"));
						
						// A null result from the parser leaves the current adapter and rows as
						// they were.
						if(deviceBeans != null){
							// The adapter is created only on the first successful load; later
							// loads replace its data and call notifyDataSetChanged so the list
							// redraws.
							if(device.adapter == null) {
								device.adapter = new DeviceListAdapter(device.appContext, deviceBeans, device);
								device.listView.setAdapter(device.adapter);
							} else {
								device.adapter.setDeviceBeans(deviceBeans);
								device.adapter.notifyDataSetChanged();
							}
						}
						
					} else {
						AppUtils.showShortToastText(device, device.deviceJson.optString("msg", device.getString(R.string.unknow_error)));
					}
				}else{
					AppUtils.showShortToastRes(device, R.string.load_failed);
				}

				// Runs for successful, failed and null replies alike, so the pull-down indicator
				// stops in every case.
				device.refreshList.onPullDownRefreshComplete();
				long time = (new Date()).getTime();
				// java.sql.Date is a subclass of java.util.Date, so the activity's dateFormat
				// accepts it; the label text depends only on that format.
				device.refreshList.setLastUpdatedLabel(device.dateFormat.format(new java.sql.Date(time)));
			}
			break;
			case 131082:{//un bind
				Result result = (Result)message.obj;
				
				if(result.OK()) {
					//refresh list
					device.loadDevices(131081, true);
				} else {
					AppUtils.showShortToastText(device, result.getMessage());
				}
			}
			break;
		}
		super.handleMessage(message);
	}

}
