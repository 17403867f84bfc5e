/*
 * Opens MyProfile for the author of the row at the position fixed when this listener was made. It
 * reads mem_userid from the adapter's item and passes it as the "userid" extra. A missing
 * mem_userid is sent as 0.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.MyProfile;

class SmallTalkAvatarListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	private final int position;

	SmallTalkAvatarListener(final SmallTalkListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyProfile.class);
		int userid = adapter.getItem(position).optInt("mem_userid");
		intent.putExtra("userid", userid);
		adapter.context.startActivity(intent);
	}
}
