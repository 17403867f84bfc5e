/*
 * Broadcast receiver that reloads PersonalHomepage from page 1 when one of four action codes
 * arrives for the user the page shows.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalHomepageActionReceiver extends BroadcastReceiver {

	final PersonalHomepage homepage;

	PersonalHomepageActionReceiver(PersonalHomepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing action extra reads as 0 and falls to the default branch, doing nothing.
		int action = intent.getIntExtra("action", 0);
		switch (action) {
			case 131074:
				// All four cases act alike: only a broadcast whose userID equals homepage.userId
				// triggers a first-page reload with code 131073; a missing userID reads as 0.
				if (homepage.userId == intent.getIntExtra("userID", 0)) {
					homepage.pageNum = 1;
					homepage.loadTopics(true, 131073);
				}
				break;
			case 131082:
				if (homepage.userId == intent.getIntExtra("userID", 0)) {
					homepage.pageNum = 1;
					homepage.loadTopics(true, 131073);
				}
				break;
			case 131085:
				if (homepage.userId == intent.getIntExtra("userID", 0)) {
					homepage.pageNum = 1;
					homepage.loadTopics(true, 131073);
				}
				break;
			case 131093:
				if (homepage.userId == intent.getIntExtra("userID", 0)) {
					homepage.pageNum = 1;
					homepage.loadTopics(true, 131073);
				}
				break;
			default:
				break;
		}
	}

}
