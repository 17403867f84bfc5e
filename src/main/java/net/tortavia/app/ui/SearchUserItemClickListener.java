/*
 * Opens MyProfile for a tapped user row whose tag holds the user as a JSON string.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class SearchUserItemClickListener implements AdapterView.OnItemClickListener {

	final SearchUser user;
	
	SearchUserItemClickListener(SearchUser user) {
		this.user = user;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null == view.getTag()) return;
		try {
			JSONObject userObject = new JSONObject((String) view.getTag());
			Intent intent = new Intent(user, MyProfile.class);
			// The id is read from "mem_userid", falls back to "id", and is 0 when both are
			// missing.
			intent.putExtra("userid", userObject.optInt("mem_userid", userObject.optInt("id")));
			user.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
