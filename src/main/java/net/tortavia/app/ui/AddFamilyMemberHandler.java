/*
 * Main-thread handler for the add-family-member page. On message code 131088 it shows the
 * submitted Result's message or a failure toast, closes the page with RESULT_OK on success, and
 * then dismisses the page's progress dialog.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class AddFamilyMemberHandler extends Handler{
	final AddFamilyMember familyMemberPage;

	AddFamilyMemberHandler(final AddFamilyMember familyMemberPage) {
		this.familyMemberPage = familyMemberPage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131088:
			// A null obj means the submit produced no Result, so only the generic failure toast is
			// shown.
			if (msg.obj != null) {
				Result res = (Result) msg.obj;
				AppUtils.showShortToastMsg(familyMemberPage, res.getMessage());
				if (res.OK()) {
					familyMemberPage.setResult(Activity.RESULT_OK);
					familyMemberPage.finish();
				}
			} else {
				AppUtils.showShortToastRes(familyMemberPage, R.string.submit_faileddd);
			}
			familyMemberPage.progressDialog.dismiss();
			break;
		}
		super.handleMessage(msg);
	}
}
