/*
 * Background job that fetches one page of the PostFragment list and posts the result to a handler.
 * In the message, what holds the pagesize or a negative error code, obj holds the list of docs and
 * arg1 repeats the mode. Mode 2 forces a network request; other modes read the cache first and
 * retry the network when the cache gives an empty array.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.JSONAsyncCallBack;
import net.velsaro.app.bean.JSONString;

import org.json.JSONException;
import org.json.JSONObject;

class PostFragmentLoadTask implements Runnable
{
	final PostFragment fragment;
	private final int page;
	private final Handler handler;
	private final int mode;
	
	PostFragmentLoadTask(PostFragment fragment, Handler h, int m, int page)
	{
		this.fragment = fragment;
		this.handler = h;
		this.mode = m;
		this.page = page;
	}
	
	@Override
	public void run()
	{
		// obtainMessage(mode) puts the mode into what, so what is reset to 0; a response without
		// pagesize then reports 0 pages.
		Message msg = handler.obtainMessage(mode);
		msg.what = 0;
		boolean isRefresh = mode == 2;
		// The callback body is empty; the instance is used to carry the request parameters added
		// by putAll.
		JSONAsyncCallBack cb = new JSONAsyncCallBack()
		{
			@Override
			public void callback(String url, JSONString jsonStr) throws AppException
			{
			}
		};
		cb.putAll(new PostFragmentLoadParams(this, page));
		// One cache entry per user and page, e.g. user 12, page 3 gives getUserDetail12_3.
		String cacheKey = "getUserDetail" + fragment.userId + "_" + page;
		try
		{
			JSONString jsonStr = fragment.appContext.requestJsonString(page, cacheKey, "http://api.example/action/json_201411/guanai_quanzi.jsp", isRefresh, cb);
			// 缓存为空时从网络重新获取
			if (!isRefresh && jsonStr.getfanhui().equals("[]"))
			{
				jsonStr = fragment.appContext.requestJsonString(page, cacheKey, "http://api.example/action/json_201411/guanai_quanzi.jsp", true, cb);
			}
			JSONObject json = jsonStr.getObject();
			if (json.has("pagesize"))
			{
				msg.what = json.getInt("pagesize");
			}
			// obj is a list only when type is the string "true" and artArr is present; otherwise
			// it is null, which the handler reads as no change.
			msg.obj = json.getString("type").equals("true") ? (json.has("artArr") ? JSONString.getlist(json.getString("artArr")) : null) : null;
		}
		catch (AppException e)
		{
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		}
		catch (JSONException e)
		{
			// -2 leaves obj null, so the handler stops the spinners without a toast.
			msg.what = -2;
			e.printStackTrace();
		}
		// arg1 is set after the try so that success and failure messages both carry the mode.
		msg.arg1 = mode;
		handler.sendMessage(msg);
	}
}
