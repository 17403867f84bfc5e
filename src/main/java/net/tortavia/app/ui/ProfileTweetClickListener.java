/*
 * Opens TweetDetailsNew for a tapped row, passing the JSON text held in the row view's tag as the
 * "tweet" extra.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProfileTweetClickListener implements AdapterView.OnItemClickListener {
	final MyProfile profile;

	ProfileTweetClickListener(MyProfile myProfile) {
		profile = myProfile;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap at position 0 never opens details.
		if (position - 1 >= 0) {
			Intent intent = new Intent(profile, TweetDetailsNew.class);
			String jsonText = (String) view.getTag();
			intent.putExtra("tweet", jsonText);
			profile.startActivity(intent);
		}
	}
}
