package net.tortavia.app.ui;

import java.util.HashMap;

import net.tortavia.app.AppException;

/**
 * A request's parameters (the loaders of AppContext take it as their map), with the calls for
 * its outcome.
 */
abstract class RequestCallListener extends HashMap {

	public abstract void onSuccess(Object result);

	public abstract void onFailure(AppException e);
}
