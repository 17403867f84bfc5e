package net.tortavia.app.ui;

import java.util.HashMap;

import net.velsaro.app.api.Doc;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the call for
 * the document read from the cache.
 */
abstract class ICacheable extends HashMap {

	public abstract void onCached(Doc obj);
}
