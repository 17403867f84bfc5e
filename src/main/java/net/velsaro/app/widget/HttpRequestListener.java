package net.velsaro.app.widget;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome callbacks of a request, passed where its params map goes.
 */
abstract class HttpRequestListener extends HashMap<String, String> {

	public abstract void onComplete(JSONObject json) throws JSONException;

	public abstract void onError(String error, int code);

	public abstract void onIOException(IOException e);

	public abstract void onMalformedURLException(MalformedURLException e);
}
