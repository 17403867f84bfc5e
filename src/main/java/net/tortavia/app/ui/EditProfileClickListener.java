/*
 * Opens EditMyProfile from the main screen on click, resolving the class against the app context
 * and launching through the activity itself; no userid extra is passed.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

/**
 * 编辑个人信息
 */
class EditProfileClickListener implements View.OnClickListener {
	final MainActivity owner;
	
	EditProfileClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent().setClass(owner.appContext, EditMyProfile.class);
		owner.startActivity(intent);

	}
}
