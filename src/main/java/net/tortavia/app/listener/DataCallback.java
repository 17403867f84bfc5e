/*
 * Callback reporting one result object on completion or an error object.
 */
package net.tortavia.app.listener;

public interface DataCallback {
	public void onComplete(Object firstDoc);
	public void onError(Object error);
}
