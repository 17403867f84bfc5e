/*
 * Applies TijianTable load results on the UI thread. It hides any progress dialog, replaces or
 * appends the Doc list by load type, and updates the pull-refresh view's completion, more-data
 * flag and timestamp.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class TijianTableHandler extends Handler {
    final TijianTable owner;

    TijianTableHandler(final TijianTable outer) {
    	owner = outer;
    }
    
	@Override
	public void handleMessage(Message msg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}

		if (msg.what >= 0) {
			// what becomes totalCount, which setHasMoreData compares with pageIndex. For example,
			// what 0 with pageIndex 0 reports no more data.
			owner.totalCount = msg.what;
			@SuppressWarnings("unchecked")
			List<Doc> list = (List<Doc>) msg.obj;
			switch (msg.arg1) {
			case 1:
			case 2:
				owner.listItems.clear();
				owner.listItems.addAll(list);
				break;
			// Type 3 appends each incoming item with no duplicate check.
			case 3:
				if (owner.listItems.size() > 0) {
					for (Doc _item : list) {
						for (Doc item1 : owner.listItems) {
						}
						owner.listItems.add(_item);
					}
				} else {
					owner.listItems.addAll(list);
				}
				break;
			}
			owner.adapter.notifyDataSetChanged();
			owner.pullRefreshView.onPullDownRefreshComplete();
			owner.pullRefreshView.onPullUpRefreshComplete();
			owner.pullRefreshView.setHasMoreData(owner.pageIndex < owner.totalCount);
			owner.pullRefreshView.setLastUpdatedLabel(System.currentTimeMillis());

		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(owner.context);
		}

		owner.listItems.size();
		// Type 2 ends both pull animations whatever the outcome.
		if (msg.arg1 == 2) {
			owner.pullRefreshView.onPullDownRefreshComplete();
			owner.pullRefreshView.onPullUpRefreshComplete();
		}
	}
}
