/*
 * Opens FriendSterjieshao for a tapped search result and passes the row view's tag as the
 * "friendster" extra. A tag that is not a String makes the cast fail.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 机构点击事件
 *
 */
class SearchCircleItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchCircle searchCircle;
	
	SearchCircleItemClickListener(SearchCircle searchCircle) {
		this.searchCircle = searchCircle;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(searchCircle, FriendSterjieshao.class);
		intent.putExtra("friendster", (String) view.getTag());
		searchCircle.startActivity(intent);
	}

}
