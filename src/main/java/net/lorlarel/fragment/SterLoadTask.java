/*
 * Background fetch of one page of SterFragment posts. It builds a cache key from the forum, look
 * type, tag and page, and loads JSON through appContext.loadJson. It then posts the message with
 * the caller's code, which is 131073 or 131107 from SterRefreshListener.
 */
package net.lorlarel.fragment;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.AppException;
import net.velsaro.app.api.JSONAsyncCallBack;
import net.velsaro.app.bean.JSONString;

class SterLoadTask implements Runnable
{
	final SterFragment fragment;
	private final int what;
	private final boolean forceRefresh;
	
	SterLoadTask(SterFragment fragment, int w, boolean b)
	{
		this.fragment = fragment;
		what = w;
		forceRefresh = b;
	}
	
	@Override
	public void run()
	{
		Message msg = fragment.handler.obtainMessage(what);
		try
		{
			JSONAsyncCallBack cb = new JSONAsyncCallBack()
			{
				@Override
				public void callback(String url, JSONString jsonStr) throws AppException
				{
				}
			};
			cb.putAll(new SterLoadParams(this));
			// Unlike the other load tasks, this key is not hashed; e.g. forumId 3, lookType 0,
			// tagName "a b", page 2 gives getFriendSterArticle30a+b2.
			String cacheKey = "getFriendSterArticle" + fragment.forumId + fragment.lookType + URLEncoder.encode(fragment.tagName, "utf-8") + fragment.page;
			msg.obj = fragment.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/guanai_quanzi.jsp", forceRefresh, cb);
		}
		catch (UnsupportedEncodingException e)
		{
			// The charset error comes from URLEncoder; in either catch, obj stays null and the
			// handler shows the load-failed toast.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}
}
