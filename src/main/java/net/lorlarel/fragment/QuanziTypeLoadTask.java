/*
 * Background fetch of the circle-category list. It uses one fixed cache key that is the same for
 * every user, hashed before loadJson. It then posts the message to the fragment's handler whether
 * or not the load succeeded.
 */
package net.lorlarel.fragment;

import android.os.Message;

import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.velsaro.app.api.JSONAsyncCallBack;
import net.velsaro.app.bean.JSONString;

class QuanziTypeLoadTask implements Runnable
{
	final QuanziTypeFragment fragment;
	private final int what;
	private final boolean forceRefresh;
	
	QuanziTypeLoadTask(QuanziTypeFragment fragment, int what, boolean b)
	{
		this.fragment = fragment;
		this.what = what;
		this.forceRefresh = b;
	}
	
	@Override
	public void run()
	{
		// what is the caller's code; QuanziTypeFragmentHandler acts only on 131073.
		Message msg = fragment.handler.obtainMessage(what);
		JSONAsyncCallBack cb = new JSONAsyncCallBack()
		{
			@Override
			public void callback(String url, JSONString jsonStr) throws AppException
			{
			}
		};
		cb.putAll(new QuanziTypeLoadParams(this));
		try
		{
			// The key includes no user id, so every user shares one cached category list.
			String pwdHash = AppUtils.md5Hash16("getFriendSterLeibieSysList");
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
