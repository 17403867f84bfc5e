package net.tortavia.app.ui;

import android.widget.NumberPicker;

class HeightPickerListener2 implements NumberPicker.OnValueChangeListener {
	final EditMyProfile profilePage;

	HeightPickerListener2(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		profilePage.user.setHeight(newVal);
	}
}
