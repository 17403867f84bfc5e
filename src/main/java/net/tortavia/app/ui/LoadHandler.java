package net.tortavia.app.ui;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the call that
 * receives a loaded reply.
 */
abstract class LoadHandler extends HashMap {

	public abstract void handle(int what, JSONObject jo);
}
