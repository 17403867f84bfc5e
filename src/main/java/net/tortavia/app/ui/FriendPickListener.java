/*
 * Dialog click listener that applies the chosen entry: the index which selects both the label text
 * from options and the group whose id becomes the tweet's fsid, so options and groups must share
 * one order.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class FriendPickListener implements DialogInterface.OnClickListener {

	final PostMoment moment;

	FriendPickListener(PostMoment context) {
		this.moment = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		moment.shareLabel.setText(moment.options[which]);
		moment.tweet.setFsid(moment.groups.get(which).getId());
	}
}
