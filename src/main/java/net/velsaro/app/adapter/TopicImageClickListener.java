/*
 * Opens ImageShower when one of a topic row's image views is tapped. The view's tag is a JSONArray
 * of image objects. The adapter's ids array orders the image view ids, so the tapped id's index
 * there is the picture shown first.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.ui.ImageShower;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class TopicImageClickListener implements View.OnClickListener {
	final TopicListAdapter adapter;

	TopicImageClickListener(final TopicListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		JSONArray images = (JSONArray) v.getTag();
		// Takes no more images than there are image views: 3 images with 9 ids give 3 addresses.
		int length = images.length() >= adapter.ids.length ? adapter.ids.length
				: images.length();
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < length; i++) {
			JSONObject image = images.optJSONObject(i);
			String url = image.optString("file_readme");
			if (StringUtils.isEmpty(url) || !url.startsWith("http://")) {
				url = "http://service.example";
			}
			// Points to the larger variant, so "p_100.jpg" becomes "p_550.jpg".
			if (url.contains("_100.")) {
				url = url.replace("_100.", "_550.");
			}
			urls.add(url);
		}
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putStringArrayListExtra("images",
				(ArrayList<String>) urls);
		// If the tapped view's id is not in ids, ImageShower gets no position extra.
		for (int i = 0; i < adapter.ids.length; i++) {
			if (v.getId() == adapter.ids[i]) {
				intent.putExtra("position", i);
				break;
			}
		}
		adapter.context.startActivity(intent);
	}
}
