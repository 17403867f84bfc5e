/*
 * Handles the hot-circle list result on the handler's thread. For a JSON object whose type is
 * true, it builds a QuanziSearchAdapter over recomArr in mode 1 and binds it. Otherwise it shows
 * the server's msg or a load-failed toast.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.QuanziSearchAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class QuanziHotFragmentHandler extends Handler
{
	final QuanziHotFragment fragment;
	
	QuanziHotFragmentHandler(QuanziHotFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Only 131073 is handled; any other code is ignored and does not stop the pull-down
		// indicator.
		switch (msg.what)
		{
			// 列表加载结果
			case 131073:
				// obj is null when QuanziHotLoadTask caught an exception while loading.
				if (msg.obj != null)
				{
					fragment.json = (JSONObject) msg.obj;
					if (fragment.json.optBoolean("type", false))
					{
						fragment.adapter = new QuanziSearchAdapter(fragment.getActivity(), fragment.json.optJSONArray("recomArr"), fragment.appContext, 1);
						fragment.bindData();
					}
					else
					{
						// Shows the server's msg, or the unknown-error string when msg is absent.
						AppUtils.showShortToastText(fragment.context, fragment.json.optString("msg", fragment.getString(R.string.unknow_error)));
					}
				}
				else
				{
					AppUtils.showShortToast(fragment.context, R.string.load_failed);
				}
				// Runs for success, error and null results alike, so the pull-down spinner stops
				// in each case.
				fragment.refreshList.onPullDownRefreshComplete();
				break;
		}
	}
}
