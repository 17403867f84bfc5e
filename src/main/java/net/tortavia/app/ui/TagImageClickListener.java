/*
 * Opens ImageShower at position 0 on the single image whose URL is stored as the clicked view's
 * tag, swapping the _100. marker for _550. first.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TagImageClickListener implements View.OnClickListener {

	final SmallTaklDetails activity;

	TagImageClickListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> imageUrls = new ArrayList<String>();
		// The tag must be a non-null String; any other type fails the cast and null fails at
		// contains.
		String photoPath = (String) v.getTag();

		// swap the thumbnail suffix for the large image
		if (photoPath.contains("_100.")) {
			String path = photoPath.replace("_100.", "_550.");
			imageUrls.add(path);
		} else {
			imageUrls.add(photoPath);
		}

		Intent intent = new Intent(activity, ImageShower.class);
		intent.putStringArrayListExtra("images", (ArrayList<String>) imageUrls);
		intent.putExtra("position", 0);
		activity.startActivity(intent);
	}

}
