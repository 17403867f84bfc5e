/*
 * Volley error listener that drops every error: nothing is shown, logged or retried when a request
 * fails.
 */
package net.tortavia.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//忽略请求错误
class SilentErrorListener implements Response.ErrorListener {
	@SuppressWarnings("unused")
	private final AppContext context;
	SilentErrorListener(AppContext context) {
		this.context = context;
	}
	@Override
	public void onErrorResponse(VolleyError err) {
	}
}
