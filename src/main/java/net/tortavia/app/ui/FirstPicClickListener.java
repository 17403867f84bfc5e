/*
 * Opens ImageShower on the first picture of the item held in the activity's tweetJson. The
 * listener reads the first entry of picArr, normalises its file_path and passes a one-item list
 * with position 0. When picArr is missing or empty, the list is sent empty.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FirstPicClickListener implements View.OnClickListener {

	final SmallTaklDetails activity;

	FirstPicClickListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONArray imagesArr = null;

		if (activity.tweetJson != null && activity.tweetJson.has("picArr")) {
			imagesArr = activity.tweetJson.optJSONArray("picArr");
		} else {
			imagesArr = activity.tweetJson.optJSONArray("picArr");
		}

		List<String> imageUrls = new ArrayList<String>();
		if (imagesArr != null && imagesArr.length() > 0) {
			JSONObject imageObj = imagesArr.optJSONObject(0);
			String photoPath = imageObj.optString("file_path");

			if (StringUtils.isEmpty(photoPath)
					|| !photoPath.startsWith("http://")) {
				photoPath = "http://health.example";
			}

			// swap the thumbnail suffix for the large image
			if (photoPath.contains("_100.")) {
				// For example a_100.jpg becomes a_550.jpg; replace changes every occurrence of the
				// marker, not just the first.
				String path = photoPath.replace("_100.", "_550.");
				imageUrls.add(path);
			} else {
				imageUrls.add(photoPath);
			}
		}

		Intent intent = new Intent(activity, ImageShower.class);
		// The cast holds because imageUrls was created as an ArrayList.
		intent.putStringArrayListExtra("images", (ArrayList<String>) imageUrls);
		intent.putExtra("position", 0);
		activity.startActivity(intent);
	}
}
