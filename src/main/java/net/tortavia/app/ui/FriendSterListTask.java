/*
 * Loads the friend circle list for an IntrantSter screen and posts it back to that screen's
 * handler as message 131073. The refresh flag goes to loadJson, and the cache key is
 * "getUserFriendSterList" plus the user id, for example "getUserFriendSterList42" for user 42.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FriendSterListTask implements Runnable
{
	final IntrantSter ster;
	private final boolean refresh;

	FriendSterListTask(IntrantSter ster, boolean refresh)
	{
		this.ster = ster;
		this.refresh = refresh;
	}

	public void run()
	{
		Message msg = this.ster.handler.obtainMessage(131073);
		FriendSterListParams params = new FriendSterListParams(this);
		try
		{
			// On an exception msg.obj stays null, and IntrantSterHandler shows a load-failed
			// toast.
			msg.obj = this.ster.app.loadJson((new StringBuilder("getUserFriendSterList")).append(this.ster.userId).toString(), "http://api.example/action/json_201411/guanai_quanzi.jsp", this.refresh, params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.ster.handler.sendMessage(msg);
	}
}
