/*
 * Routes clicks on the friend-circle header buttons. Share opens PostMoment with the circle id and
 * name, setting opens EditFriendSter with the whole cached JSON, and invite opens InviteFriend
 * with the loaded user info and the circle id.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import yx.nianjia.com.cnn.R;

class FriendSterHeadClickListener implements View.OnClickListener {
	final FriendSterAbout friendSterPage;
	
	FriendSterHeadClickListener(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void onClick(View arg0) {
		// Clicks are ignored unless the page's isLoading flag is true. Each branch reads
		// cachedJson, so it must be set before a handled click.
		if (!friendSterPage.isLoading) {
			return;
		}
		switch (arg0.getId()) {
		case R.id.friendster_head_item_share:
			Intent intent2 = new Intent(friendSterPage, PostMoment.class);
			intent2.putExtra("isShare", false);
			intent2.putExtra("fsid", friendSterPage.cachedJson.optInt("fs_id"));
			intent2.putExtra("fsname", friendSterPage.cachedJson.optString("fs_name"));
			friendSterPage.startActivity(intent2);
			break;
		case R.id.friendster_head_item_setting:
			Intent intent1 = new Intent(friendSterPage, EditFriendSter.class);
			intent1.putExtra("friendster", friendSterPage.cachedJson.toString());
			friendSterPage.startActivity(intent1);
			break;
		case R.id.friendster_head_item_invite:
			Intent intent3 = new Intent(friendSterPage, InviteFriend.class);
			intent3.putExtra("user", friendSterPage.appContext.loadUserInfo());
			intent3.putExtra("friendsterId", friendSterPage.cachedJson.optInt("fs_id"));
			friendSterPage.startActivity(intent3);
			break;
		default:
			break;
		}
	}
}
