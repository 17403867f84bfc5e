/*
 * Checks the shared input field with HeightFormat.isMobileNumber. A valid number goes to the
 * contact label and the user's Contact_Person field; anything else brings a long format-error
 * toast.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

import net.tortavia.app.ui.util.HeightFormat;
import net.tellatra.util.AppUtils;

class PhoneNumberInputListener implements DialogInterface.OnClickListener{
	final EditMyProfile profilePage;

	PhoneNumberInputListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String phone = profilePage.inputEdit.getText().toString();
		if (HeightFormat.isMobileNumber(phone) && phone.length() > 0) {
			profilePage.contactText.setText(phone);
			profilePage.user.setContact_Person(phone);
		} else {
			AppUtils.showLongToastText(profilePage,  "手机的格式错误!");
		}
	}
}
