/*
 * Applies CareListLoadThread replies to CareList's per-tab arrays. The Doc list replaces that
 * tab's data for types 1 and 2, or extends it for type 3. The tab's list, refresh state and
 * more-data flag are then updated. After a type 1 reply, with network available, a type 2 load of
 * the same page follows.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class CareListResultHandler extends Handler {
	final CareList list;

	CareListResultHandler(CareList careList) {
		this.list = careList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The reply goes to the tab that asked for it, which need not be the one shown now.
		int tab = msg.arg2;
		// A negative what marks a failed load: -1 toasts the AppException, and -2 only ends the
		// refresh animations.
		if (msg.what >= 0) {
			List<Doc> alv = (List<Doc>) msg.obj;
			// what is stored as that tab's page count.
			list.loadedCounts[tab] = msg.what;

			switch (msg.arg1) {
			case 1: // 下载
			case 2: // 刷新
				// A null list, such as when the server's type is not true, leaves the shown data
				// as it was.
				if (alv != null) {
					Log.i("handleMessage", "handleMessage mnType:"
							+ tab);
					list.listData[tab].clear();
					list.listData[tab].addAll(alv);
				}
				break;
			case 3: // 加载更多
				if (alv != null) {
					if (list.listData[tab].size() > 0) {
						// Merges by id with a linear scan of the current list, so n new items
						// against m shown cost up to n times m comparisons; items whose id is
						// already shown are dropped.
						for (Doc doc1 : alv) {
							boolean b = false;
							for (Doc doc2 : list.listData[tab]) {
								if (doc1.getI("id") == doc2.getI("id")) {
									b = true;
									break;
								}
							}
							if (!b)
								list.listData[tab].add(doc1);
						}
					} else {
						list.listData[tab].addAll(alv);
					}
				}
				break;
			}
			list.adapters[tab].notifyDataSetChanged();
			list.refreshViews[tab].onPullDownRefreshComplete();
			list.refreshViews[tab].onPullUpRefreshComplete();
			// E.g. with a page count of 3 and pageNumbers at 3, more-data turns off.
			list.refreshViews[tab]
					.setHasMoreData(list.pageNumbers[tab] < list.loadedCounts[tab]);
			list.updateRefreshTime();
			// A type 1 load shows what came back first and then asks again with type 2.
			if (msg.arg1 == 1 && list.appContext.isNetworkAvailable())
				list.fetchNews(list.categoryNames[tab],
						list.pageNumbers[tab], list.loadHandler, 2);
		} else {
			if (msg.what == -1)
				((AppException) msg.obj).makeToast(list);
			list.refreshViews[tab].onPullDownRefreshComplete();
			list.refreshViews[tab].onPullUpRefreshComplete();
		}
	}
}
