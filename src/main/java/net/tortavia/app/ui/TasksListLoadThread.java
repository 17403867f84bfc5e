/*
 * Loads one page of TasksList data on a worker thread. It fetches JSON through the app's
 * getJSONString, reads the page count and the artArr list, and posts them to the handler with the
 * load type in arg1. what holds the outcome: the page count (default 0) on success, -1 with the
 * AppException on a request failure, and -2 on bad JSON.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

class TasksListLoadThread extends Thread {
	final TasksList owner;

	private final int type;
	final int pageIndex;
	private final Handler handler;

	TasksListLoadThread(final TasksList outer, final int type,
			final int pageIndex, final Handler handler) {
		owner = outer;

		this.type = type;
		this.pageIndex = pageIndex;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		// Only type 2 forces a refresh; types 1 and 3 pass false.
		boolean isRefresh = (type == 2);
		// The notifier's callbacks are all empty. putAll fills it from TasksListLoadParams before
		// it is handed to getJSONString.
		UpdatavesionStatusNotify updatavesionStatusNotify = new UpdatavesionStatusNotify() {
			public void onFailed() {
			}
			public void onError() {
			}
			public void onDownError(String strFileUrl) {
			}
			public void onCancel() {
			}
			public void onBeforSave() {
			}
			public void onAfterSave(Object object) {
			}
			@Override
			public void onfinishupdate(Object object) {
			}
		};
		updatavesionStatusNotify.putAll(new TasksListLoadParams(this));
		// The file name joins page and user; for example, page 2 for user 7 gives
		// JSON_getcaretask_pages_2_userid_7.
		String jsonFileName = "JSON_getcaretask_pages_" + pageIndex + "_userid_" + owner.appContext.getUserId();
		String url = "http://service.example/action/json_201411/friendster.jsp";
		try {
			JSONString upgrade = owner.appContext.getJSONString(pageIndex,
					jsonFileName, url, isRefresh, updatavesionStatusNotify);
			// 缓存为空时强制从另一个接口加载
			if(!isRefresh && upgrade.getfanhui().equals("[]"))
			{
				// The fallback reuses the same file name but forces a refresh against the second
				// endpoint.
				url = "http://service.example/action/json_201411/care.jsp";
				upgrade = owner.appContext.getJSONString(pageIndex,
						jsonFileName, url, true, updatavesionStatusNotify);
			}
			
			List<Doc> list = null;
			JSONObject obj = upgrade.getObject();
			if (obj.has("pagesize"))
				msg.what = obj.getInt("pagesize");
			// A list is built only when type is the string true and artArr is present. Otherwise
			// obj stays null, which TasksListHandler treats as no change. A missing type key
			// throws and yields -2.
			if(obj.getString("type").equals("true") && obj.has("artArr") )
			{
				list = JSONString.getlist(obj.getString("artArr"));
			}
			msg.obj = list;
		} catch (AppException e) {
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		} catch (JSONException e) {
			// On a JSON error obj is left unset, so only the code -2 reaches the handler.
			msg.what = -2;
			e.printStackTrace();
		}
		msg.arg1 = type;
		handler.sendMessage(msg);
	}
}
