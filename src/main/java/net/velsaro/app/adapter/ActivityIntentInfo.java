package net.velsaro.app.adapter;

import android.os.Bundle;

/**
 * A page of PagerAdapter: the fragment class to create and the arguments it gets. Written from
 * that caller; nothing in the app creates one.
 */
class ActivityIntentInfo {
	Class<?> activityClass;
	Bundle extras;

	ActivityIntentInfo(Class<?> activityClass, Bundle extras) {
		this.activityClass = activityClass;
		this.extras = extras;
	}
}
