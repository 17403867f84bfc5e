/*
 * Volley error callback for the task list request: it dismisses the activity's progress dialog and
 * shows a fixed error toast without inspecting the VolleyError.
 */
package net.tortavia.app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.tellatra.util.AppUtils;

class TaskErrorListener implements Response.ErrorListener {
	final GetGuanaiTaskActivity host;
	TaskErrorListener(GetGuanaiTaskActivity host) {
		this.host = host;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		host.progressDialog.dismiss();
		AppUtils.showShortToastMsg(host.appContext, "未知错误");
	}

}
