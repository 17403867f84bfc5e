/*
 * Opens PersonalHomepage for the user id stored as the tapped view's tag and passes it as the
 * "userID" extra. The tag must be an Integer, because unboxing a null tag throws.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ui.PersonalHomepage;

class PostListUserClickListener implements View.OnClickListener {
	final PostListAdapter adapter;

	PostListUserClickListener(final PostListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PersonalHomepage.class);
		int userid = (Integer) v.getTag();
		intent.putExtra("userID", userid);
		adapter.context.startActivity(intent);
	}
}
