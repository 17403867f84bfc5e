package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.MyProfile;

/** Opens the profile of the author of a PlazaListAdapter row (from the nickname and the avatar). */
class AvatarClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	private final int position;

	AvatarClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyProfile.class);
		intent.putExtra("userid", adapter.getItem(position).optInt("mem_userid"));
		adapter.context.startActivity(intent);
	}
}
