/*
 * Handles the circle-category list result on the handler's thread. For a JSON object whose type is
 * true, it turns each dataArr entry's type_name into a row of a plain ArrayAdapter and binds it.
 * Otherwise it shows the server's msg or a load-failed toast.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class QuanziTypeFragmentHandler extends Handler
{
	final QuanziTypeFragment fragment;
	
	QuanziTypeFragmentHandler(QuanziTypeFragment fragment)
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
			// 分类列表加载结果
			case 131073:
				if (msg.obj != null)
				{
					fragment.json = (JSONObject) msg.obj;
					if (fragment.json.optBoolean("type", false))
					{
						// A missing dataArr gives an empty list, so the adapter is still replaced
						// and bound.
						ArrayList<String> data = new ArrayList<String>();
						JSONArray dataArr = fragment.json.optJSONArray("dataArr");
						if (dataArr != null)
						{
							for (int i = 0; i < dataArr.length(); i++)
							{
								JSONObject o = dataArr.optJSONObject(i);
								// A missing type_name becomes an empty row; the click listener
								// later uses this text as title and search key.
								data.add(o.optString("type_name", ""));
							}
						}
						// Each string is shown in tv_type inside the lv_quanzi_type_item layout.
						fragment.adapter = new ArrayAdapter<String>(fragment.context, R.layout.lv_quanzi_type_item, R.id.tv_type, data);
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
				// Runs for success, error and null results alike, so the pull-down spinner stops
				// in each case.
				fragment.refreshList.onPullDownRefreshComplete();
				break;
		}
	}
}
