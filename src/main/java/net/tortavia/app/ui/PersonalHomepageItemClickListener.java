/*
 * Opens PostDetails for a tapped homepage row with a positive id, sending the id as int fsArtId
 * and the row view's tag as fsType.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonalHomepageItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalHomepage homepage;

	PersonalHomepageItemClickListener(PersonalHomepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id > 0) {
			Intent intent = new Intent(homepage, PostDetails.class);
			intent.putExtra("fsArtId", (int) id);
			// The row view's tag must be an Integer, or the cast throws.
			intent.putExtra("fsType", ((Integer) view.getTag()).intValue());
			homepage.startActivity(intent);
		}
	}
}
