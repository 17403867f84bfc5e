/*
 * Recovers the tapped row's Doc and stores its name and address on ScanBleActivity. It then shows
 * a dialog asking whether to add that Bluetooth device to the account.
 */
package net.tortavia.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class ScanBleItemClickListener implements AdapterView.OnItemClickListener {
	final ScanBleActivity activity;

	ScanBleItemClickListener(ScanBleActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Doc doc = null;
		String str = "";
		// The Doc is the tag ListView_shebei_Adapter sets on the name view; a row that is itself a
		// TextView carries the tag directly.
		if ((paramView instanceof TextView)) {
			doc = (Doc) paramView.getTag();
		} else {
			doc = (Doc) ((TextView) paramView.findViewById(R.id.name))
					.getTag();
		}

		if (doc != null) {
			this.activity.selectedName = doc.get("name");
			this.activity.selectedAddress = doc.get("address");
			// The prompt shows the name unless it is empty, in which case it shows the address.
			str = (!this.activity.selectedName.isEmpty()) ? String.format(
					"是否添加%s蓝牙设备到本帐号内", new Object[] { this.activity.selectedName })
					: String.format("是否添加%s蓝牙设备到本帐号内",
							new Object[] { this.activity.selectedAddress });

			new AlertDialog.Builder(this.activity.context).setTitle("添加蓝牙设备")
					.setMessage(str)
					.setPositiveButton(R.string.confirm, new ConfirmAddListener(this))
					.setNegativeButton(R.string.cancel, new CancelAddListener(this))
					.show();
		}
	}
}
