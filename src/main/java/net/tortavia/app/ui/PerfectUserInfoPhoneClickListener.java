/*
 * On dialog confirm, checks the primaryEdit text with StringUtils.isPhoneNumber and shows it in
 * phoneView when it passes, or a long error toast otherwise.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.velsaro.app.common.StringUtils;
import net.tellatra.util.AppUtils;

class PerfectUserInfoPhoneClickListener implements DialogInterface.OnClickListener {
	final PerfectUserInfo info;
	
	PerfectUserInfoPhoneClickListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String txt = info.primaryEdit.getText().toString();

		if (StringUtils.isPhoneNumber(txt) && txt.length() > 0) {
			info.phoneView.setText(txt);
		} else {
			// Rejected input leaves phoneView's previous value in place.
			AppUtils.showLongToastText(info, "手机的格式错误!");
		}

	}
}
