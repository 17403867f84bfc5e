/*
 * Handles taps on HealthFame's tag grid. A tap highlights the tapped tag and makes its text the
 * search keyword, while tapping the highlighted tag again clears both. It then starts a pull-down
 * refresh so the list reloads for the new keyword.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

class FameTagClickListener implements AdapterView.OnItemClickListener {
	final HealthFame fame;

	FameTagClickListener(HealthFame fame) {
		this.fame = fame;
	}

	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// FamePageLoadTask sets isLoading and FameLoadTask sets hasMore, and HealthFameHandler
		// clears both, so taps are refused while either fetch is pending.
		if (!fame.isLoading && !fame.hasMore) {
			TextView txtView = (TextView) ((LinearLayout) arg1).findViewById(R.id.tv_tag_search);
			if (fame.titleView != null) {
				// The previous selection loses its highlight first, whichever branch follows.
				fame.titleView.setBackgroundResource(R.drawable.gv_tag_search_item_bg);
			}
			if (txtView != fame.titleView) {
				txtView.setBackgroundColor(fame.getResources().getColor(R.color.base)); // 选中状态
				fame.keyword = txtView.getText().toString();
				fame.titleView = txtView;
			} else {
				// Tapping the selected tag a second time leaves an empty keyword for the reload.
				fame.keyword = "";
				fame.titleView = null;
			}
			// 加载数据
			fame.pullListView.doPullRefreshing(true, 15); 
		} else {
			AppUtils.showShortToastText(fame.getApplicationContext(), "亲！请等我忙完再操作吧");
		}
	}
}
