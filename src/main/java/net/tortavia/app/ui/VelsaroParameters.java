package net.tortavia.app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's parameters: subclasses put theirs into params in addParams, which runs when the map
 * is made.
 */
abstract class VelsaroParameters extends HashMap {
	protected Map params = this;

	VelsaroParameters() {
		addParams();
	}

	protected void addParams() {
	}
}
