/*
 * Opens FriendSterNew for a tapped list item, passing the circle JSON string that is stored as a
 * view tag.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

class FriendSterItemClickListener implements AdapterView.OnItemClickListener {
	final FriendSterAbout friendSterPage;
	
	FriendSterItemClickListener(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String friendsterJson;
		// A plain TextView row carries the tag itself; any other row layout holds it on its
		// search_circle_txt_name child, which must exist and be a TextView.
		if (arg1 instanceof TextView) {
			friendsterJson = (String) arg1.getTag();
		} else {
			TextView t = (TextView) arg1.findViewById(R.id.search_circle_txt_name);
			friendsterJson = (String) t.getTag();
		}
		Intent intent = new Intent(friendSterPage.context, FriendSterNew.class);
		intent.putExtra("friendster", friendsterJson);
		friendSterPage.startActivity(intent);
	}
}
