/*
 * Drives paging of the index feed from pull gestures. Pulling down reloads the newest page, and
 * pulling up asks for items older than the last one shown. Both share lastReadTime and readType on
 * the activity with FamilyIndexTask.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class IndexRefreshListener implements OnRefreshListener
{
	final IndexActivity activity;

	IndexRefreshListener(IndexActivity activity)
	{
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase)
	{
		this.activity.lastReadTime = "";
		this.activity.readType = 0;
		this.activity.loadFamilyIndex(1);
	}

	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase)
	{
		// With an empty or null list there is no cursor, so nothing loads and the pull-up is not
		// completed here.
		if (this.activity.dataList != null && this.activity.dataList.size() > 0)
		{
			HashMap item = (HashMap) this.activity.dataList.get(this.activity.dataList.size() - 1);
			// The last item's creation time becomes the cursor. A missing key_time_create would
			// throw here.
			this.activity.lastReadTime = item.get("key_time_create").toString();
			try
			{
				// URL-encoded for the request. If encoding fails, the raw value stays in place.
				this.activity.lastReadTime = URLEncoder.encode(this.activity.lastReadTime, "utf-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			// 1 asks for items older than lastReadTime.
			this.activity.readType = 1;
			this.activity.loadFamilyIndex(1);
		}
	}
}
