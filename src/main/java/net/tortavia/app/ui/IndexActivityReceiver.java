/*
 * Refreshes the index feed when app broadcasts arrive. Four named actions start a pull refresh
 * through the refresh view. Any other action resets paging and loads the feed directly, without
 * the refresh animation.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexActivityReceiver extends BroadcastReceiver
{
	final IndexActivity activity;
	
	IndexActivityReceiver(IndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();// 获取对应的Action
		// Each of these four actions runs the same call.
		if ("ACTION_INPUTHEALTHDATA_SUCCEED".equals(action))
		{
			activity.refreshView.doPullRefreshing(true, 250L);
		}
		else if ("ACTION_NEWSYSMESSAGE".equals(action))
		{
			activity.refreshView.doPullRefreshing(true, 250L);
		}
		else if ("ACTION_READMSG".equals(action))
		{
			activity.refreshView.doPullRefreshing(true, 250L);
		}
		else if ("ACTION_DELMEMBER".equals(action))
		{
			activity.refreshView.doPullRefreshing(true, 250L);
		}
		else
		{
			// 其他广播：从头重新加载首页数据
			activity.lastReadTime = "";
			// Together with the cleared lastReadTime, readType 0 asks for the first page rather
			// than older items.
			activity.readType = 0;
			activity.loadFamilyIndex(1);
		}
	}
}
