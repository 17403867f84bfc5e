package net.tortavia.app.ui;

import android.content.Context;

import java.util.HashMap;

import net.velsaro.app.api.Doc;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the calls for
 * the request's course.
 */
abstract class ApiListener extends HashMap {
	ApiListener(Context context, boolean showProgress) {
	}

	public abstract void onCallStarted();

	public abstract void onCallCompleted(int n);

	public abstract void onDataResponse(Doc doc);
}
