/*
 * Background fetch of the current user's circle list. It loads JSON through appContext.loadJson
 * under a hashed, per-user cache key. It then posts the message to the fragment's handler whether
 * or not the load succeeded.
 */
package net.lorlarel.fragment;

import android.os.Message;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.JSONAsyncCallBack;
import net.velsaro.app.bean.JSONString;

class QuanziMyLoadTask implements Runnable
{
	final QuanziMyFragment fragment;
	private final int what;
	private final boolean forceRefresh;
	
	QuanziMyLoadTask(QuanziMyFragment fragment, int w, boolean b)
	{
		this.fragment = fragment;
		what = w;
		forceRefresh = b;
	}
	
	@Override
	public void run()
	{
		// what is the caller's code; QuanziMyFragmentHandler acts only on 131073.
		Message msg = fragment.handler.obtainMessage(what);
		JSONAsyncCallBack cb = new JSONAsyncCallBack()
		{
			@Override
			public void callback(String url, JSONString jsonStr) throws AppException
			{
			}
		};
		cb.putAll(new QuanziMyLoadParams(this));
		// The key differs per user, e.g. user 7 gives getUserFriendSterList7 before it is hashed.
		String cacheKey = "getUserFriendSterList" + fragment.appContext.getUserId();
		try
		{
			String pwdHash = AppUtils.md5Hash16(cacheKey);
			msg.obj = fragment.appContext.loadJson(pwdHash, "http://api.example/action/json_201411/guanai_quanzi.jsp", forceRefresh, cb);
			AppUtils.logDebug("json", msg.obj.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}
}
