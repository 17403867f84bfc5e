/*
 * Dispatches Rank_Fragment work by code: 1 and 2 start a mode-1 fetch through fetchRankList or
 * fetchRankListMore into dataHandler, whose mode-1 path follows up with a mode-2 reload, and 3
 * shows a long toast. Other codes are ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RankHandler extends Handler {

	final Rank_Fragment fragment;

	RankHandler(Rank_Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.fetchRankList(fragment.pageNumber, fragment.dataHandler, 1);
		} else if (msg.what == 2) {
			fragment.fetchRankListMore(fragment.pageNumber, fragment.dataHandler, 1);
		} else if (msg.what == 3) {
			Toast.makeText(fragment.getActivity(), "无法获取地理信息", Toast.LENGTH_LONG).show();
		}
	}
}
