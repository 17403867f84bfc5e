/*
 * Opens ImageShower with the first picture of the loaded item. A "_100." thumbnail URL is swapped
 * for its "_550." variant.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;

class SmallTalkDetailsImageClickListener implements View.OnClickListener {
	final SmallTaklDetails details;

	SmallTalkDetailsImageClickListener(final SmallTaklDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(final View v) {
		JSONArray array;
		
		if (details.tweetJson == null || !details.tweetJson.has("picArr"))
			array = details.tweetJson.optJSONArray("picArr");
		else
			array = details.tweetJson.optJSONArray("picArr");
		final ArrayList<String> list = new ArrayList<String>();
		if (array != null && array.length() > 0) {
			// Only the first entry of picArr is shown.
			String url = array.optJSONObject(0).optString("file_path");
			if (StringUtils.isEmpty(url) || !url.startsWith("http://"))
				url = "http://www.service.example";
			// show the larger image variant instead of the thumbnail
			if (url.contains("_100."))
				list.add(url.replace("_100.", "_550."));
			else
				list.add(url);
		}
		
		// With no pictures, the viewer still opens, with an empty list and position 0.
		final Intent intent = new Intent(details, ImageShower.class);
		intent.putStringArrayListExtra("images", list);
		intent.putExtra("position", 0);
		details.startActivity(intent);
	}
}
