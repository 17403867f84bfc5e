package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of one request and the action they go to.
 */
class PostParam {
	final HashMap<String, String> params;
	final String action;

	PostParam(HashMap<String, String> params, String action) {
		this.params = params;
		this.action = action;
	}
}
