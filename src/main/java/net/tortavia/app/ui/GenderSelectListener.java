/*
 * Shows the chosen gender label and stores the item index plus one, so item 0 becomes gender 1.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class GenderSelectListener implements DialogInterface.OnClickListener {
	final EditMyProfile profilePage;

	GenderSelectListener(final EditMyProfile editProfile) {
		this.profilePage = editProfile;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		profilePage.sexText.setText(profilePage.dialogItems[which]);
		profilePage.user.setGender(which + 1);
	}
}
