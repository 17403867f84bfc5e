package net.tortavia.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens of the session, in the order they were opened, so that one can be
 * found by its class and all can be closed at once on exit or logout. BaseActivity and
 * BaseFragmentActivity register here.
 */
public class SessionManager {

	private static SessionManager instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * The screen opened last, or null when none is open.
	 */
	public Activity currentActivity() {
		return activities.isEmpty() ? null : activities.lastElement();
	}

	/**
	 * The open screen of the given class opened last, or null.
	 */
	public Activity getActivity(Class<?> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass().equals(cls)) {
				return activities.get(i);
			}
		}
		return null;
	}

	/**
	 * Closes every open screen and, when context is a screen, that one too.
	 */
	public void exitApp(Context context) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
