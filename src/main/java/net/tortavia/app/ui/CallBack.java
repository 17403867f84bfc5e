package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the call for
 * the reply's text.
 */
abstract class CallBack extends HashMap {

	public abstract void response(String data);
}
