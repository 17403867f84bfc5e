/*
 * Opens ImageShower on the avatars listed in tweetJson's loveArr, starting at the one that was
 * tapped. Up to nine mem_headpic URLs are normalised the same way as the first-picture listener
 * does it. The start position comes from matching the clicked view's id against activity.iconIds.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LoveImageClickListener implements View.OnClickListener {

	final SmallTaklDetails activity;

	LoveImageClickListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONArray iconsArr = activity.tweetJson.optJSONArray("loveArr");
		List<String> imageUrls = new ArrayList<String>();
		// At most nine avatars are collected, so with 12 entries only indices 0 to 8 are used.
		for (int i = 0; i < iconsArr.length() && i < 9; i++) {
			JSONObject imageObj = iconsArr.optJSONObject(i);
			String photoPath = imageObj.optString("mem_headpic",
					"http://health.example");

			if (photoPath == null || photoPath.equals("")
					|| !photoPath.startsWith("http://")) {
				photoPath = "http://health.example";
			}

			// swap the thumbnail suffix for the large image
			if (photoPath.contains("_100.")) {
				String path = photoPath.replace("_100.", "_550.");
				imageUrls.add(path);
			} else {
				imageUrls.add(photoPath);
			}
		}

		Intent intent = new Intent(activity, ImageShower.class);
		intent.putStringArrayListExtra("images", (ArrayList<String>) imageUrls);
		// If the clicked view's id matches the third icon id, position is 2; with no match no
		// position extra is added.
		for (int i = 0; i < activity.iconIds.length; i++) {
			if (v.getId() == activity.iconIds[i]) {
				intent.putExtra("position", i);
				break;
			}
		}

		activity.startActivity(intent);
	}

}
