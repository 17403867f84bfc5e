/*
 * Opens ImageShower when an image view in a PostsAdapter row is tapped. The view's tag is a
 * JSONArray of picture objects. The adapter's ids array gives the image view ids in order, so the
 * tapped view's index there picks the first picture shown.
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

class PostsImageClickListener implements View.OnClickListener {
	final PostsAdapter adapter;

	PostsImageClickListener(final PostsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		JSONArray items = (JSONArray) v.getTag();
		// Caps the address count at the number of image views: 2 pictures with 4 ids give 2
		// addresses, and 6 pictures with 4 ids give 4.
		int length = items.length() >= adapter.ids.length ? adapter.ids.length
				: items.length();
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < length; i++) {
			JSONObject pictrue = items.optJSONObject(i);
			String url = pictrue.optString("file_readme");
			// Replaces an empty or non-http file_readme with the service base address.
			if (StringUtils.isEmpty(url) || !url.startsWith("http://")) {
				url = "http://service.example";
			}
			// Swaps the small-size marker for the large one, so "x_100.png" becomes "x_550.png".
			if (url.contains("_100.")) {
				url = url.replace("_100.", "_550.");
			}
			urls.add(url);
		}
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putStringArrayListExtra("images",
				(ArrayList<String>) urls);
		// The position extra is left out when the tapped id is not found in ids.
		for (int i = 0; i < adapter.ids.length; i++) {
			if (v.getId() == adapter.ids[i]) {
				intent.putExtra("position", i);
				break;
			}
		}
		adapter.context.startActivity(intent);
	}
}
