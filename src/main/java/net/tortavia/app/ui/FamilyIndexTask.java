/*
 * Runs one network request for the index activity and posts the result to the activity's handler.
 * messageWhat picks the request: 1 loads the family feed page described by readType and
 * lastReadTime, and 2 posts a comment with replyId, commentContent and articleId. The message
 * always goes out. msg.obj stays null when a request throws or when messageWhat is neither 1 nor
 * 2, so the handler must check for null.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.tellatra.util.AppUtils;

class FamilyIndexTask implements Runnable
{
	final IndexActivity activity;
	private final int messageWhat;

	FamilyIndexTask(IndexActivity activity, int messageWhat)
	{
		this.activity = activity;
		this.messageWhat = messageWhat;
	}

	public void run()
	{
		// Obtained before the request so that the same what code returns even on failure.
		Message msg = this.activity.handler.obtainMessage(this.messageWhat);
		HashMap params = new HashMap<>();
		switch (this.messageWhat)
		{
			case 1:
				params.put("action", "getFamilyIndex");
				params.put("userid", this.activity.appContext.getUserId());
				params.put("read_type", this.activity.readType);
				params.put("last_read_time", this.activity.lastReadTime);
				break;
			case 2:
				params.put("action", "setArticleCommentAdd");
				params.put("userid", this.activity.appContext.getUserId());
				params.put("reply_id", this.activity.replyId);
				params.put("content", this.activity.commentContent);
				params.put("fs_art_id", this.activity.articleId);
				break;
		}
		try
		{
			if (this.messageWhat == 1)
			{
				// The cache key is a 16-character hash of the URL, "getFamilyIndex" and the user
				// id. It does not depend on readType or lastReadTime.
				String key = AppUtils.md5Hash16((new StringBuilder("http://api.example/action/json_201411/apppush.jsp")).append("getFamilyIndex").append(this.activity.appContext.getUserId()).toString());
				// With readCacheFirst set, a cached copy is read without forcing a load. With no
				// cache, true is passed and the flag clears, so later calls go through fetchJson.
				if (this.activity.readCacheFirst)
				{
					if (this.activity.appContext.hasCache(key))
					{
						msg.obj = this.activity.appContext.loadJson(key, "http://api.example/action/json_201411/apppush.jsp", false, params);
						this.activity.readCacheFirst = true;
					}
					else
					{
						msg.obj = this.activity.appContext.loadJson(key, "http://api.example/action/json_201411/apppush.jsp", true, params);
						this.activity.readCacheFirst = false;
					}
				}
				else
				{
					msg.obj = this.activity.appContext.fetchJson(key, "http://api.example/action/json_201411/apppush.jsp", params);
					this.activity.readCacheFirst = false;
				}
			}
			else if (this.messageWhat == 2)
			{
				msg.obj = this.activity.appContext.postJson("http://api.example/action/json_201411/guanai_quanzi.jsp", params, (Map) null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Sent even after an exception, so the UI can stop its refresh state.
		this.activity.handler.sendMessage(msg);
	}
}
