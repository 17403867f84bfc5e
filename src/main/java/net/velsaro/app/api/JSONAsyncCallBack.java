package net.velsaro.app.api;

import java.util.HashMap;

import net.tortavia.app.AppException;
import net.velsaro.app.bean.JSONString;

/**
 * A request's parameters that the loaders of AppContext take, with the callback that the
 * reply is handed to.
 */
public abstract class JSONAsyncCallBack extends HashMap {

	public abstract void callback(String url, JSONString jsonStr) throws AppException;
}
