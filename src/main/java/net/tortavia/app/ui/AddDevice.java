/*
 * Collects a device id, a wearer and a device type, and submits them on a background thread.
 * onCreate starts two loader threads whose results reach the screen through handler. Each pick
 * dialog opens only once its name array is non-null. Submit is refused while addUserId or
 * deviceType is still 0, so a choice has to be stored in those fields before a device can be
 * bound.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.tortavia.app.AppContext;
import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Binds a new device: its id, its type and the family member who wears it. The member and type
 * lists load on background threads (AddDeviceHandler fills them in) and DeviceRequestThread
 * submits.
 */
public class AddDevice extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	Handler handler = new AddDeviceHandler(this);
	ProgressDialog progressDialog;
	View progressBar;
	TextView memberView, typeView;
	private EditText deviceIdEdit;
	JSONObject responseJson, memberJson;
	JSONArray memberArray, deviceTypes;
	String[] memberNames, typeNames;
	/**
	 * 0 means nothing has been chosen yet, and submit checks each field for 0.
	 */
	int addUserId, deviceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_device);
		appContext = (AppContext) getApplication();
		((TextView) findViewById(R.id.tv_title)).setText("添加设备");
		progressBar = findViewById(R.id.add_device_progress);
		memberView = (TextView) findViewById(R.id.add_device_member);
		typeView = (TextView) findViewById(R.id.add_device_type);
		deviceIdEdit = (EditText) findViewById(R.id.add_device_id);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("提交中...");
		// The two loads run at the same time and may finish in either order, so each dialog checks
		// its own array rather than assuming the other load is done.
		new Thread(new AddDeviceMemberLoader(this)).start();
		new Thread(new DeviceTypeLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.add_device_member:
			// Null until the member load has delivered names, so a tap before then does nothing.
			if (memberNames != null)
				new AlertDialog.Builder(this).setTitle("选择家人").setItems(memberNames, new AddDeviceChoiceListener(this)).show();
			break;
		case R.id.add_device_type:
			if (typeNames != null)
				new AlertDialog.Builder(this).setTitle("设备类型").setItems(typeNames, new DeviceTypeSelectListener(this)).show();
			break;
		case R.id.add_device_submit:
			// Trimmed, so an id made only of spaces counts as empty.
			String deviceId = deviceIdEdit.getText().toString().trim();
			if (deviceId.length() == 0) {
				AppUtils.showShortToastMsg(this, "请输入设备ID");
			} else if (addUserId == 0 || deviceType == 0) {
				AppUtils.showShortToastMsg(this, "请选择家人和设备类型");
			} else {
				// The dialog stays up while DeviceRequestThread runs; the id is sent under the key
				// deve_id.
				progressDialog.show();
				new DeviceRequestThread(this, "deve_id", deviceId).start();
			}
			break;
		}
	}
}
