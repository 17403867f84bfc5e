/*
 * Applies the results of AddDevice's background loads on the handler's thread. Code 131109 fills
 * the family-member list, 131110 fills the device-type list, and 131088 reports a submit. The two
 * list replies may arrive in either order. Each one fills its own array, then checks whether the
 * other array is already set, and hides the progress bar only when both are in. The first entry of
 * each list is preselected into addUserId or deviceType.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;
import net.velsaro.app.common.StringUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class AddDeviceHandler extends Handler {
	final AddDevice device;

	AddDeviceHandler(AddDevice addDevice) {
		this.device = addDevice;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sent by AddDeviceMemberLoader; obj is the parsed JSON, or null when the load threw.
		case 131109:
			if (msg.obj != null) {
				device.responseJson = (JSONObject) msg.obj;
				// A missing or non-boolean type counts as failure, so the server's msg, or the
				// unknown-error string, is toasted instead.
				if (device.responseJson.optBoolean("type", false)) {
					device.memberArray = device.responseJson
							.optJSONArray("memArray");
					device.memberNames = new String[device.memberArray
							.length()];
					for (int i = 0; i < device.memberNames.length; i++) {
						JSONObject memberJson = device.memberArray
								.optJSONObject(i);
						String memberName = memberJson.optString("mem_name");
						// An empty name falls back to a fixed prefix followed by the member's id,
						// e.g. id 7 gives the prefix then 7.
						if (StringUtils.isEmpty(memberName))
							memberName = "游客" + memberJson.optInt("id");
						device.memberNames[i] = memberName;
					}

					// With an empty array nothing is preselected and addUserId keeps its former
					// value.
					if (device.memberNames.length > 0) {
						device.memberView.setText(device.memberNames[0]);
						device.addUserId = device.memberArray.optJSONObject(0)
								.optInt("mem_userid");
					}

					// typeNames stays null until the 131110 reply has been handled, so the
					// progress bar stays up until the second of the two replies.
					if (device.typeNames != null) {
						if (device.typeNames.length > 0)
							device.typeView.setText(device.typeNames[0]);
						device.progressBar.setVisibility(View.GONE);
					}
				} else {
					AppUtils.showShortToastMsg(device, device.responseJson
							.optString("msg",
									device.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(device, R.string.load_failed);
			}
			break;
		// Mirrors the 131109 case for device types; deviceType takes the id of the first type, not
		// its name.
		case 131110:
			if (msg.obj != null) {
				device.memberJson = (JSONObject) msg.obj;
				if (device.memberJson.optBoolean("type", false)) {
					device.deviceTypes = device.memberJson
							.optJSONArray("deveiceList");
					device.typeNames = new String[device.deviceTypes.length()];
					for (int i = 0; i < device.typeNames.length; i++) {
						JSONObject typeJson = device.deviceTypes
								.optJSONObject(i);
						String typeName = typeJson.optString("dev_name");
						if (StringUtils.isEmpty(typeName))
							typeName = "设备" + typeJson.optInt("id");
						device.typeNames[i] = typeName;
					}

					if (device.typeNames.length > 0) {
						device.typeView.setText(device.typeNames[0]);
						device.deviceType = device.deviceTypes
								.optJSONObject(0).optInt("id");
					}

					if (device.memberNames != null) {
						if (device.memberNames.length > 0)
							device.memberView.setText(device.memberNames[0]);
						device.progressBar.setVisibility(View.GONE);
					}
				} else {
					AppUtils.showShortToastMsg(device, device.memberJson
							.optString("msg",
									device.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(device, R.string.load_failed);
			}
			break;
		// The server message is shown whatever the outcome, the activity closes only when the
		// Result is OK, and the progress dialog is dismissed in every branch, including a null
		// reply.
		case 131088:
			if (msg.obj != null) {
				Result jsonData = (Result) msg.obj;
				AppUtils.showShortToastMsg(device, jsonData.getMessage());
				if (jsonData.OK()) {
					device.finish();
				}
			} else {
				AppUtils.showShortToastRes(device, R.string.submit_failed);
			}
			device.progressDialog.dismiss();
			break;
		}
	}
}
