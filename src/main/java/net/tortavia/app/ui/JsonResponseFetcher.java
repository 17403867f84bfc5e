package net.tortavia.app.ui;

import org.json.JSONObject;

/**
 * Makes one request for AppContext.fetchCachedJson, which calls it only when the cached copy is
 * missing or a refresh is asked for.
 */
public interface JsonResponseFetcher {
	JSONObject fetchJson() throws Exception;
}
