package backend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The actions of one .jsp path of the backend replacement: one subclass per path (named in
 * Backend.JSPS), whose constructor registers each action with on().
 */
public abstract class Jsp {
	/** Rows per page of the lists. */
	static final int PAGE = 10;

	/** A server action: answers with a JSONObject (sent as JSON), a String (HTML) or a byte[] (image). */
	public interface Action {
		Object run(Params params) throws Exception;
	}

	final Map<String, Action> actions = new HashMap<>();

	/** Registers an action under its dispatch name (see Params.action()); "" is a request that names none. */
	protected final void on(String name, Action action) {
		actions.put(name, action);
	}

	/** A JSON object of the given keys and values, in turn. */
	public static JSONObject obj(Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2)
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	public static JSONObject ok(String msg) {
		return obj("type", true, "msg", msg);
	}

	public static JSONObject fail(String msg) {
		return obj("type", false, "msg", msg);
	}

	/** The time now, in seconds since the epoch. */
	static long seconds() {
		return System.currentTimeMillis() / 1000;
	}

	/** Page page (1-based; 0 and below give the first) of the items. */
	static JSONArray slice(JSONArray items, int page) throws JSONException {
		JSONArray shown = new JSONArray();
		for (int i = (Math.max(page, 1) - 1) * PAGE; i < items.length() && shown.length() < PAGE; i++)
			shown.put(items.get(i));
		return shown;
	}

	/** The number of pages that n rows fill. */
	static int pages(int n) {
		return (n + PAGE - 1) / PAGE;
	}
}
