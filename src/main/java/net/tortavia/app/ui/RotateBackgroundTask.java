/*
 * Animates the loading view of AddTopicActivity by stepping through loadingIcons every 100 ms. It
 * reposts itself until the activity is finishing.
 */
package net.tortavia.app.ui;

class RotateBackgroundTask implements Runnable {
	final AddTopicActivity activity;

	RotateBackgroundTask(AddTopicActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (!activity.isFinishing()) {
			activity.loadingIndex++;
			// The index runs 1 to 12 and then wraps to 0, so loadingIcons needs at least 13
			// entries.
			if (activity.loadingIndex > 12) {
				activity.loadingIndex = 0;
			}
			activity.loadingView
					.setBackgroundResource(activity.loadingIcons[activity.loadingIndex]);
			activity.uiHandler.postDelayed(this, 100L);
		}
	}
}
