/*
 * Opens ImageShower on a post list row's pictures when one of its image views is tapped. The
 * view's tag is a JSONArray of picture objects. The adapter's ids array lists the image view ids
 * in display order, so the tapped view's index in that array is the picture shown first.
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

class PostListImageClickListener implements View.OnClickListener {
	final PostListAdapter adapter;

	PostListImageClickListener(final PostListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		JSONArray items = (JSONArray) v.getTag();
		// Gives at most one address per image view: 5 pictures with 3 ids yield 3 addresses.
		int length = items.length() >= adapter.ids.length ? adapter.ids.length
				: items.length();
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < length; i++) {
			JSONObject pictrue = items.optJSONObject(i);
			String url = pictrue.optString("file_readme");
			if (StringUtils.isEmpty(url) || !url.startsWith("http://")) {
				url = "http://service.example";
			}
			// Asks for the larger size, so ".../a_100.jpg" becomes ".../a_550.jpg".
			if (url.contains("_100.")) {
				url = url.replace("_100.", "_550.");
			}
			urls.add(url);
		}
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putStringArrayListExtra("images",
				(ArrayList<String>) urls);
		// If the tapped id is not in ids, no position extra is added.
		for (int i = 0; i < adapter.ids.length; i++) {
			if (v.getId() == adapter.ids[i]) {
				intent.putExtra("position", i);
				break;
			}
		}
		adapter.context.startActivity(intent);
	}
}
