package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the call made
 * once the update is done.
 */
abstract class UpdatavesionStatusNotify extends HashMap {

	public abstract void onfinishupdate(Object object);
}
