/*
 * Opens the SearchCircle page from the friend-circle page's context when the bound view is
 * clicked; no extras are passed.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class SearchCircleClickListener implements View.OnClickListener {
	final FriendSterAbout friendSterPage;
	
	SearchCircleClickListener(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(friendSterPage.context, SearchCircle.class);
		friendSterPage.startActivity(intent);
	}
}
