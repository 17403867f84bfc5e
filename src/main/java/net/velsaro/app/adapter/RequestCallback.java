package net.velsaro.app.adapter;

import java.util.HashMap;

/**
 * A request's parameters (AppContext.requestResult takes it as its map), with the query text
 * that obtainParam builds for an action.
 */
abstract class RequestCallback extends HashMap {

	public abstract String obtainParam(int action);
}
