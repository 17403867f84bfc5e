package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Request parameters given by a subclass as a PostParam: its values and its action are taken into
 * this map when it is built, so it is passed where a params map goes.
 */
abstract class JSONCallback extends HashMap<String, String> {

	JSONCallback() {
		PostParam post = callDataPostParam();
		putAll(post.params);
		put("action", post.action);
	}

	public abstract PostParam callDataPostParam();
}
