/*
 * Handles three SterFragment results on the handler's thread. For 131073 it builds a new post-list
 * adapter. For 131084, a sign-in result, it reloads and shows a toast. For 131107 it appends the
 * next page and decides whether pull-up loading stays enabled.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.PostListAdapter;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SterFragmentHandler extends Handler
{
	final SterFragment fragment;
	
	SterFragmentHandler(SterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// 帖子列表加载结果
			case 131073:
				// On error or null, the previous adapter and json-driven list stay as they were.
				if (msg.obj != null)
				{
					fragment.json = (JSONObject) msg.obj;
					if (fragment.json.optBoolean("type", false))
					{
						fragment.adapter = new PostListAdapter(fragment.context, fragment.json);
						fragment.bindData();
					}
					else
					{
						AppUtils.showShortToastText(fragment.context, fragment.json.optString("msg", fragment.getString(R.string.unknow_error)));
					}
				}
				else
				{
					AppUtils.showShortToast(fragment.context, R.string.load_failed);
				}
				fragment.refreshList.onPullDownRefreshComplete();
				break;
			// 签到结果
			case 131084:
				if (msg.obj != null)
				{
					// obj is a Result here, not JSON, so this case needs a Result sender.
					Result res = (Result) msg.obj;
					if (res.OK())
					{
						// Page resets to 1 before the forced reload so later pull-ups count from
						// the first page again.
						fragment.page = 1;
						fragment.loadData(true, 131073);
						Toast toast = new Toast(fragment.context);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setView(fragment.inflater.inflate(R.layout.signin_toast, null));
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.show();
					}
					// The message toast runs whether or not OK() is true, so a success shows both
					// the custom toast and this text.
					AppUtils.showShortToastText(fragment.context, res.getMessage());
				}
				else
				{
					AppUtils.showShortToast(fragment.context, R.string.unknow_error);
				}
				break;
			// 加载更多结果
			case 131107:
				if (msg.obj != null)
				{
					fragment.json = (JSONObject) msg.obj;
					if (fragment.json.optBoolean("type", false))
					{
						// addData appends to the adapter built by an earlier 131073 result, so
						// this case assumes that adapter exists.
						fragment.adapter.addData(fragment.json.optJSONArray("artArr"));
						fragment.adapter.notifyDataSetChanged();
						// A missing pagesize defaults to page, which disables pull-up; e.g.
						// pagesize 5 at page 2 keeps it on, and at page 5 turns it off.
						int ps = fragment.json.optInt("pagesize", fragment.page);
						if (ps > fragment.page)
							fragment.refreshList.setPullLoadEnabled(true);
						else
							fragment.refreshList.setPullLoadEnabled(false);
					}
					else
					{
						AppUtils.showShortToastText(fragment.context, fragment.json.optString("msg", fragment.getString(R.string.unknow_error)));
					}
				}
				else
				{
					AppUtils.showShortToast(fragment.context, R.string.load_failed);
				}
				// Only the pull-up indicator is stopped here, matching the pull-up request that
				// sent 131107.
				fragment.refreshList.onPullUpRefreshComplete();
				break;
		}
	}
}
