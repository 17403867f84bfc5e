/*
 * Opens ImageShower on the first picture of the row at a fixed position, taken from the item's
 * picArr and its file_path. The address is checked and resized the same way as in the other image
 * listeners. An empty or non-http address falls back to the service base, and "_100." becomes
 * "_550.".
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

class SmallTalkImageClickListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	private final int position;

	SmallTalkImageClickListener(final SmallTalkListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		JSONArray items = adapter.getItem(position).optJSONArray("picArr");
		List<String> urls = new ArrayList<String>();
		// With no picArr, or an empty one, the image list is sent empty, still with position 0.
		if (items != null && items.length() > 0) {
			JSONObject pictrue = items.optJSONObject(0);
			String url = pictrue.optString("file_path");
			if (StringUtils.isEmpty(url) || !url.startsWith("http://")) {
				url = "http://service.example";
			}
			if (url.contains("_100.")) {
				url = url.replace("_100.", "_550.");
			}
			urls.add(url);
		}
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putStringArrayListExtra("images",
				(ArrayList<String>) urls);
		intent.putExtra("position", 0);
		adapter.context.startActivity(intent);
	}
}
