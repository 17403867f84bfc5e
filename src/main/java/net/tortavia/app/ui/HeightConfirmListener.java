/*
 * On confirm, shows the user's height in cm and writes it back; an unset height of 0 is replaced
 * by 170, giving "170cm".
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class HeightConfirmListener implements DialogInterface.OnClickListener {
	final EditMyProfile profilePage;

	HeightConfirmListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int height = profilePage.user.getHeight();
		if (height == 0) {
			height = 170;
		}
		profilePage.heightText.setText(new StringBuilder().append(height).append("cm"));
		profilePage.user.setHeight(height);
	}
}
