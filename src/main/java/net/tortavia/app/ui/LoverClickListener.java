package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the personal page of the user who liked the post; the avatar's tag is that user's id.
 */
class LoverClickListener implements View.OnClickListener {
	final PostDetails details;

	LoverClickListener(PostDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(details, PersonalHomepage.class);
		intent.putExtra("userID", (Integer) v.getTag());
		details.startActivity(intent);
	}
}
