/*
 * Handles message 131073 from FriendSterListTask on the IntrantSter screen. It stores the JSON,
 * builds a new list adapter when "type" is true, or shows an error toast, and it always completes
 * the pull-down refresh.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.SterListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class IntrantSterHandler extends Handler
{
	final IntrantSter ster;

	IntrantSterHandler(IntrantSter ster)
	{
		this.ster = ster;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 131073:
			{
				if (msg.obj != null)
				{
					ster.jsonData = (JSONObject) msg.obj;
					if (ster.jsonData.optBoolean("type", false))
					{
						// A new adapter is built from the "jsondata" array each time, replacing
						// the old one.
						ster.adapter = new SterListAdapter(ster, ster.jsonData.optJSONArray("jsondata"));
						ster.updateList();
					}
					else
					{
						// Shows the server's "msg", or the generic unknown-error text when that is
						// absent.
						AppUtils.showShortToastText(ster, ster.jsonData.optString("msg", ster.getString(R.string.unknow_error)));
					}
				}
				else
				{
					AppUtils.showShortToast(ster, R.string.load_failed);
				}
				// Runs on every path, so the refresh indicator stops even after failures.
				ster.refreshList.onPullDownRefreshComplete();
				break;
			}
		}
	}
}
