package net.tortavia.app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's parameters: the map that getMap gives, taken when the listener is made.
 */
abstract class LoadDataListener extends HashMap {

	LoadDataListener() {
		putAll(getMap());
	}

	public abstract Map<String, Object> getMap();
}
