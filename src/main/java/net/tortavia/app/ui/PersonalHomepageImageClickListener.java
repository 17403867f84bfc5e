/*
 * Opens ImageShower on the single image whose path is stored as a String in the clicked view's
 * tag.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PersonalHomepageImageClickListener implements View.OnClickListener {

	final PersonalHomepage homepage;

	PersonalHomepageImageClickListener(PersonalHomepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onClick(View view) {
		String path = (String) view.getTag();
		List<String> list = new ArrayList<String>();
		// show the large version of a thumbnail
		if (path.contains("_100.")) {
			// replace swaps every _100. occurrence, e.g. pic_100.jpg opens as pic_550.jpg; paths
			// without it are shown as they are.
			list.add(path.replace("_100.", "_550."));
		} else {
			list.add(path);
		}

		Intent intent = new Intent(homepage, ImageShower.class);
		intent.putStringArrayListExtra("images", (ArrayList<String>) list);
		// Position 0 because the list always holds exactly one image.
		intent.putExtra("position", 0);
		homepage.startActivity(intent);
	}
}
