package net.velsaro.app.widget;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters given by a subclass: handler() returns them, and they are taken into this map
 * when it is built, so it is passed where a params map goes.
 */
abstract class HandlerMap extends HashMap<String, String> {

	HandlerMap() {
		putAll(handler());
	}

	protected abstract Map<String, String> handler();
}
