/*
 * Collects the file_path of every picArr entry, swaps the _100 suffix for _550, and opens the
 * viewer at the first picture.
 */
package net.velsaro.app.adapter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.tortavia.app.ui.ImageShower;

import org.json.JSONArray;

/** Shows the pictures of a PlazaListAdapter row full screen, the large size of each. */
class ImageClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	private final int position;

	ImageClickListener(final PlazaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		JSONArray pics = adapter.getItem(position).optJSONArray("picArr");
		ArrayList<String> urls = new ArrayList<String>();
		// A missing picArr leaves the list empty, and the viewer still opens. For example,
		// x/p_100.jpg becomes x/p_550.jpg.
		for (int i = 0; pics != null && i < pics.length(); i++)
			urls.add(pics.optJSONObject(i).optString("file_path").replace("_100.", "_550."));
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putStringArrayListExtra("images", urls);
		intent.putExtra("position", 0);
		adapter.context.startActivity(intent);
	}
}
