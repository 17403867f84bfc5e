package net.tortavia.app.ui;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the calls for the
 * data received.
 */
abstract class CacheListener extends HashMap {

	public abstract void onReceiveData(JSONObject jsonObj);

	public abstract boolean onReceiveData(String type, Object data);
}
