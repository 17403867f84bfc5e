/*
 * Handles a tap on a family list row, and what happens depends on the activity's enterState: with
 * 0 it opens the member edit screen, and otherwise it picks that member's health card and closes
 * the activity.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FamilyItemClickListener implements AdapterView.OnItemClickListener {

	final MyFamilyActivity activity;

	FamilyItemClickListener(MyFamilyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Kept on the activity whatever the branch, so the tapped row's map stays reachable after
		// the click.
		activity.familyCache = activity.members.get(position);
		if (activity.enterState == 0) {
			Intent intent = new Intent(activity.appContext,
					ModifyMyFamilyInfoActivity.class);
			// key_userid is stored as a string, so parseInt throws NumberFormatException if it is
			// empty or not a decimal integer.
			intent.putExtra("userid",
					Integer.parseInt(activity.familyCache.get("key_userid")));
			activity.startActivity(intent);
		} else {
			// Relies on IndexActivity.healthCards having the same order as the shown list.
			IndexActivity.userInfo = IndexActivity.healthCards.get(position);
			activity.finish();
		}
	}

}
