/*
 * Copies each new height picker value straight into profilePage.user as the height, with no
 * mapping.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class EditMyProfileHeightPickerListener implements NumberPicker.OnValueChangeListener {
	final EditMyProfile profilePage;

	EditMyProfileHeightPickerListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		profilePage.user.setHeight(newVal);
	}
}
