package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the call that
 * shows a page's progress.
 */
abstract class PageUpdater extends HashMap {

	public abstract void updatePage(String tip);
}
