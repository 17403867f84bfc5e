/*
 * Applies ranking results to Rank_Fragment on the handler thread. A non-negative what carries the
 * page index and arg1 the load mode: 1 and 2 replace the list, 3 appends only items not yet
 * present. After mode 1, when the network is up, a second fetch in mode 2 starts, so a first load
 * is followed by a replacing reload. Code -1 toasts the AppException in obj and -2 just ends the
 * refresh gestures.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class RankDataHandler extends Handler {

	final Rank_Fragment fragment;

	RankDataHandler(Rank_Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what >= 0) {
			if (fragment.progressDialog != null)
				fragment.progressDialog.dismiss();

			@SuppressWarnings("unchecked")
			List<Doc> articles = (List<Doc>) msg.obj;
			// pageIndex is compared with pageNumber below to decide whether more data exists.
			fragment.pageIndex = msg.what;
			switch (msg.arg1) {
			case 1:
			case 2:
				// A null list leaves the current items untouched.
				if (articles != null) {
					fragment.rankItems.clear();
					fragment.rankItems.addAll(articles);
				}
				break;
			case 3:
				if (articles != null) {
					if (fragment.rankItems.size() > 0) {
						// Append only items whose message_id is not listed yet
						for (Doc article1 : articles) {
							// Duplicates are found by message_id, scanning the whole list for each
							// incoming item; example: with ids 5 and 6 listed, incoming 6 and 7
							// adds only 7.
							boolean b = false;
							for (Doc article2 : fragment.rankItems) {
								if (article1.getI("message_id") == article2.getI("message_id")) {
									b = true;
									break;
								}
							}
							if (!b)
								fragment.rankItems.add(article1);
						}
					} else {
						fragment.rankItems.addAll(articles);
					}
				}
				break;
			}

			fragment.adapter.notifyDataSetChanged();

			fragment.refreshListView.onPullDownRefreshComplete();
			fragment.refreshListView.onPullUpRefreshComplete();
			// More data is reported only while pageNumber is below pageIndex.
			fragment.refreshListView.setHasMoreData(fragment.pageNumber < fragment.pageIndex);
			fragment.updateRefreshTime();
			if (msg.arg1 == 1 && fragment.app.isNetworkAvailable()) {
				// fragmentType 1 uses fetchRankList and any other type fetchRankListMore, both at
				// the same page number.
				if (fragment.fragmentType == 1)
					fragment.fetchRankList(fragment.pageNumber, fragment.dataHandler, 2);
				else
					fragment.fetchRankListMore(fragment.pageNumber, fragment.dataHandler, 2);
			}
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(fragment.getActivity());
		} else if (msg.what == -2) {
			fragment.refreshListView.onPullDownRefreshComplete();
			fragment.refreshListView.onPullUpRefreshComplete();
		}
	}
}
