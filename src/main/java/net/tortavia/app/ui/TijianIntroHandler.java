/*
 * Applies detail-load results for TijianIntro on the UI thread. It hides the progress dialog, sets
 * both title texts from owner.text, and replaces or appends the Doc list by load type. It then
 * updates the pull-refresh view's completion, more-data flag and time label.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.Doc;

class TijianIntroHandler extends Handler {
	final TijianIntro owner;

	TijianIntroHandler(final TijianIntro outer) {
		owner = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}

		if (msg.what >= 0) {
			
			owner.subtitleText.setText(owner.text);
			owner.titleText.setText(owner.text);
			
			// what becomes totalCount, which setHasMoreData compares with pageIndex. For example,
			// pageIndex 0 with what 0 reports no more data.
			owner.totalCount = msg.what;
			@SuppressWarnings("unchecked")
			List<Doc> list = (List<Doc>) msg.obj;
			switch (msg.arg1) {
			case 1:
			// Types 1 and 2 replace the current rows with the posted list.
			case 2:
				owner.listItems.clear();
				owner.listItems.addAll(list);
				break;
			// Type 3 appends every incoming item, keeping any duplicates.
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
		// A type 2 load ends both pull animations whatever the result code, so an error does not
		// leave the view loading.
		if (msg.arg1 == 2) {
			owner.pullRefreshView.onPullDownRefreshComplete();
			owner.pullRefreshView.onPullUpRefreshComplete();
		}
	}
}
