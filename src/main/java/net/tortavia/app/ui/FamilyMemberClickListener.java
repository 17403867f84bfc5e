/*
 * Opens a profile screen for a tapped family member, with the member's id as the "userid" extra:
 * the signed-in user's own entry goes to EditMyProfile, anyone else to ModifyMyFamilyInfoActivity
 * with a showBtn extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class FamilyMemberClickListener implements View.OnClickListener {
	
	final IndexActivity activity;
	
	private final HashMap item;
	
	FamilyMemberClickListener(final IndexActivity activity, final HashMap item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Integer.parseInt throws NumberFormatException if key_userid is not a plain integer.
		int userId = Integer.parseInt(item.get("key_userid").toString());
		intent.putExtra("userid", userId);
		if(userId != activity.appContext.loadUserInfo().getUid()) {
			intent.setClass(activity, ModifyMyFamilyInfoActivity.class);
			intent.putExtra("showBtn", "123");
		}else {
			intent.setClass(activity, EditMyProfile.class);
		}
		activity.startActivity(intent);
	}
}
