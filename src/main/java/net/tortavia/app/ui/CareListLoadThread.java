/*
 * Background thread that fetches one page of care tasks for a category keyword and reports it as a
 * Message to the handler passed in. The reply's list is the guanai entry of the first artArr
 * element. The list is null when the server's type is not true or artArr is absent or empty.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of care tasks. what carries the server's page count, -1 on AppException (obj
 * holds it) or -2 on JSON errors; arg1 always echoes type, and arg2 is the tab of the category.
 */
class CareListLoadThread extends Thread {
	final CareList list;
	private final int type;
	private final String keyword;
	private final int page;
	private final Handler replyHandler;

	CareListLoadThread(CareList careList, int type, String keyword, int page,
			Handler replyHandler) {
		this.list = careList;
		this.type = type;
		this.keyword = keyword;
		this.page = page;
		this.replyHandler = replyHandler;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		// Type 2 is the pull-down refresh, the only type that asks for a refreshing request the
		// first time.
		final boolean isRefresh = type == 2;
		HashMap<String, String> params = new HashMap<String, String>() {
			{
				put("action", "getcaretask");
				put("userid", String.valueOf(list.appContext.getUserId()));
				put("pages", page + "");
				put("keyword", keyword);
			}
		};
		// Keyword, page and user all go into the cache key, so each tab page is cached apart.
		String cacheKey = "JSON_getcaretask" + keyword + "_pages_" + page
				+ "_userid_" + list.appContext.getUserId();
		try {
			JSONString js = list.appContext.requestJsonString(page,
					cacheKey, "http://app.example/action/json_201411/care.jsp",
					isRefresh, params);
			// A non-refresh read whose fanhui text is an empty JSON array is retried with the
			// refresh argument true, so an empty cached page gets a second, refreshing request.
			if (!isRefresh) {
				if (js.getfanhui().equals("[]")) {
					js = list.appContext.requestJsonString(page,
							cacheKey,
							"http://app.example/action/json_201411/care.jsp",
							true, params);
				}
			}
			JSONObject jsonObject = js.getObject();
			List<Doc> lv = null;
			// Without pagesize, what stays 0, which the result handler stores as the tab's page
			// count, turning more-data off.
			if (jsonObject.has("pagesize")) {
				msg.what = jsonObject.getInt("pagesize");
			}

			// type is compared as a string; a missing key throws JSONException and yields what -2.
			if (jsonObject.getString("type").equals("true")) {
				if (jsonObject.has("artArr")) {
					// artArr is read as a string and parsed again into an array.
					JSONArray carearr = new JSONArray(
							jsonObject.getString("artArr"));
					if (carearr.length() > 0)
						lv = JSONString.getlist(
								carearr.getJSONObject(0).getString("guanai"));
				}

			}
			msg.obj = lv;// 结果返回
		} catch (AppException e) {
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		} catch (JSONException e) {
			msg.what = -2;
			e.printStackTrace();
		}
		msg.arg1 = type;
		// arg2 is -1 when keyword is not among categoryNames.
		msg.arg2 = Arrays.asList(list.categoryNames).indexOf(keyword);
		replyHandler.sendMessage(msg);
	}
}
