/*
 * Updates an open MyProfile screen from broadcasts keyed by the int "action" extra. The avatar and
 * user-info actions change the header and profileJson only when the profile shown is the logged-in
 * user's own. Two codes restart the list from page 1, and two others merge one "tweet" JSON into
 * the adapter, redrawing only when putObject reports a change. An unknown action, or a missing
 * extra read as 0, does nothing.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.velsaro.app.bean.User;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileBroadcastReceiver extends BroadcastReceiver {
	final MyProfile profile;

	ProfileBroadcastReceiver(MyProfile myProfile) {
		super();
		profile = myProfile;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra("action", 0);
		switch (state) {
		case 131080: {
			String url = intent.getStringExtra("url");
			if (profile.userId == profile.appContext.getUserId()
					&& !StringUtils.isEmpty(url) && url.startsWith("http://")) {
				profile.imageLoader.display(url, profile.avatarImage);
				try {
					profile.profileJson.put("mem_headpic", url);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 131079: {
			if (profile.userId == profile.appContext.getUserId()) {
				User user = profile.appContext.loadUserInfo();
				profile.nickText.setText(user.getName());
				profile.ageText.setText(user.getAge() + "岁");
				// Both icons are shown first, then each is hidden unless the gender matches: 1
				// keeps only maleIcon, 2 keeps only femaleIcon, and any other value hides both.
				profile.maleIcon.setVisibility(View.VISIBLE);
				profile.femaleIcon.setVisibility(View.VISIBLE);
				if (user.getGender() != 1)
					profile.maleIcon.setVisibility(View.GONE);
				if (user.getGender() != 2)
					profile.femaleIcon.setVisibility(View.GONE);
				try {
					profile.profileJson.put("mem_name", user.getName());
					profile.profileJson.put("mem_age", user.getAge());
					profile.profileJson.put("mem_sex", user.getGender());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 131082: {
			if (profile.userId == profile.appContext.getUserId()
					&& profile.adapter != null) {
				profile.progressBar.setVisibility(View.VISIBLE);
				// Resetting currentPage and requestType before loadPage makes the reload start
				// over from page 1, the same steps ProfileHandler and ProfileHeaderTouchListener
				// use.
				profile.currentPage = 0;
				profile.requestType = 131081;
				profile.loadPage(profile.userId, 1, true);
			}
			break;
		}
		case 131083: {
			if (profile.adapter != null) {
				try {
					String json = intent.getStringExtra("tweet");
					JSONObject jObject = new JSONObject(json);
					if (profile.adapter.putObject(jObject)) {
						profile.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 131084: {
			if (profile.adapter != null) {
				try {
					String json = intent.getStringExtra("tweet");
					JSONObject jObject = new JSONObject(json);
					if (profile.adapter.putObject(jObject)) {
						profile.adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case 131093: {
			if (profile.userId == profile.appContext.getUserId()
					&& profile.adapter != null) {
				profile.progressBar.setVisibility(View.VISIBLE);
				profile.currentPage = 0;
				profile.requestType = 131081;
				profile.loadPage(profile.userId, 1, true);
			}
			break;
		}
		}
	}
}
