/*
 * Background Runnable that loads one page of SterMember's list and posts it to member.handler as
 * message 131081. It builds a CacheRequestCallback whose object and write hooks read and store
 * AppCache entries, fills in request fields from SterMemberPageParams, and passes both to
 * appContext.loadJson with a page-specific cache key. The message is sent even when loading
 * throws, leaving obj null, which the handler reports as a load failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class MemberLoadTask implements Runnable {
	
	final SterMember member;
	private final int page;
	private final boolean useCache;
	
	MemberLoadTask(SterMember member, int page, boolean useCache)
	{
		this.member = member;
		this.page = page;
		this.useCache = useCache;
	}

	@Override
	public void run() {
		CacheRequestCallback<JSONObject> callback = new CacheRequestCallback<JSONObject>(page) {
			@Override
			public JSONObject object(File cacheFile, String key, int page) {
				AppCache appCache = AppCache.readObject(member, cacheFile);
				// A cache file holding a different key counts as a miss.
				if(!appCache.getKey().equals(key))
				{
					return null;
				}
				// On a hit the entry's time is reset to now before parsing; text that does not
				// parse also yields null.
				AppCache.flushCacheTImeToNow(member, appCache, key);
				JSONObject ret = null;
				try {
					ret = new JSONObject(appCache.getText());
				} catch (JSONException e) {
					e.printStackTrace();
					ret = null;
				}
				return ret;
			}

			@Override
			public void write(File cacheFile, String key, int page, JSONObject obj) {
				AppCache.saveObject(member, cacheFile, key, obj.toString(), page);
			}
		};
		callback.putAll(new SterMemberPageParams(this, page));
		// Key is fsId, an underscore, then page; e.g. fsId 7 and page 2 give "setMemberOut7_2".
		String cacheKey = "setMemberOut" + member.fsId + "_" + page;
		final Message msg = member.handler.obtainMessage(131081);
		try {
			msg.obj = member.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/guanai_quanzi.jsp", useCache, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		member.handler.sendMessage(msg);
	}
}
