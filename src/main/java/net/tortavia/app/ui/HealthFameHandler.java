/*
 * Applies background results to HealthFame on the UI thread: index data (100), the first list page
 * (101), later list pages (202) and carousel ticks (131090). Before dispatching, it ends both pull
 * refresh indicators and stamps the label with the current time, whatever the message. It also
 * clears the busy flags that FameLoadTask and FamePageLoadTask set and that FameTagClickListener
 * checks.
 */
package net.tortavia.app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

class HealthFameHandler extends Handler {
	final HealthFame fame;

	HealthFameHandler(HealthFame fame) {
		this.fame = fame;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		long curTime = System.currentTimeMillis();
		final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

		// This runs for every message, so a failed fetch sent with what 0 still stops the
		// indicators.
		fame.pullListView.onPullDownRefreshComplete();
		fame.pullListView.onPullUpRefreshComplete();
		fame.pullListView.setLastUpdatedLabel(sdf.format(new Date(curTime)));

		switch (message.what) {
		case 100:
			fame.handleResponse((JSONObject) message.obj);
			fame.hasMore = false;
			break;

		case 101: // 下拉刷新改变标签
			if (message.obj != null && ((JSONObject) message.obj).optBoolean("type")) {
				// An empty "mingyiArray" swaps in an empty adapter and shows a toast naming the
				// keyword, instead of calling showList.
				if (((JSONObject) message.obj).optJSONArray("mingyiArray").length() == 0) {
					ArrayAdapter<String> ad = new ArrayAdapter<String>(fame.getApplicationContext(),
							R.layout.gv_tag_search_item, R.id.tv_tag_search,
							new ArrayList<String>());
					fame.listView.setAdapter(ad);
					AppUtils.showShortToastText(fame.appContext, "亲!" + fame.keyword + "没有信息哦");
				} else {
					fame.showList(((JSONObject) message.obj).optJSONArray("mingyiArray"), ((JSONObject) message.obj).optInt("pages"));
				}
			}
			// Cleared whatever the reply was, so a failed or empty result still unlocks tag taps.
			fame.isLoading = false;
			break;

		case 131090: // 轮播显示
			fame.currentDotIndex++;
			// Wraps back to the first page: with 3 ads the index goes 1, 2, then 0.
			if (fame.currentDotIndex == fame.adAdapter.getCount()) {
				fame.currentDotIndex = 0;
			}
			fame.adPager.setCurrentItem(fame.currentDotIndex, true);
			for (int i = 0; i < fame.dots.length; i++) {
				fame.dots[i].setImageResource(R.drawable.dot_normal);
			}

			fame.dots[fame.currentDotIndex % fame.adAdapter.getCount()].setImageResource(R.drawable.dot_focused);
			break;

		case 202: // 上滑加载更多
			fame.isLoading = false;
			JSONObject j = (JSONObject) message.obj;
			if (j != null) {
				// With "pages" 5 and "pagesize" 4, only the toast shows and nothing is appended.
				if (j.optInt("pages") > j.optInt("pagesize")) {
					AppUtils.showShortToastText(fame.appContext, "没有更多内容了哦！");
				} else {
					// The first visible position and the first child's visible y offset are
					// recorded before showList. They are reapplied afterwards so the list stays
					// near where the user was.
					int prevFirst = fame.listView.getFirstVisiblePosition();
					Point p = new Point();
					if (fame.listView.getChildCount() > 0) {
						View child = fame.listView.getChildAt(0);
						if (child != null) {
							fame.listView.getChildVisibleRect(child, new Rect(), p);
						}
					}
					int prevY = p.y;
					// update ui
					fame.showList(((JSONObject) message.obj).optJSONArray("mingyiArray"), ((JSONObject) message.obj).optInt("pages"));

					if (j.optJSONArray("mingyiArray").length() == 0) {
						// A page without entries moves the selection to the end of newsList.
						fame.listView.setSelection(fame.newsList.size());
					} else {
						fame.listView.setSelectionFromTop(prevFirst - 1, prevY);
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
