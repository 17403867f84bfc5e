/*
 * Builds TijianTable rows locally on a worker thread, with no server call, and posts them to the
 * handler with what 0 and the type in arg1. Other types clear the file named below and produce ten
 * fixed rows. Types 2 and 3 produce a single row with user and type set to 0.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.velsaro.app.api.Doc;

class TijianTableLoadThread extends Thread {
    final TijianTable owner;

    private final int type;
    private final int pageIndex;
    private final Handler handler;

    TijianTableLoadThread(final TijianTable outer,
			final int type, final int pageIndex, final Handler handler) {
    	owner = outer;
    	
		this.type = type;
		this.pageIndex = pageIndex;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		boolean isRefresh = false;
		if (type == 2
				|| type == 3)
			isRefresh = true;
		UpdatavesionStatusNotify updatavesionStatusNotify = new UpdatavesionStatusNotify() {
			public void onFailed() {
			}
			public void onError() {
			}
			public void onDownError(String strFileUrl) {
			}
			public void onCancel() {
			}
			public void onBeforSave() {
			}
			public void onAfterSave(Object obj) {
			}
			@Override
			public void onfinishupdate(Object object) {
			}
		};
		// Page 1 resets owner.totalCount from this worker thread before the value goes into the
		// file name.
		if(pageIndex==1)
		{
			owner.totalCount = 0;
		}
		// Uid and page are joined with no separator; for example, uid 7, page 1 and total 0 give
		// JSON_getfoodByID_71_0.
		String jsonFileName = "JSON_getfoodByID_" + owner.user.getUid()
				+ pageIndex + "_" + owner.totalCount;
		if (!isRefresh) {
			// The named cache entry is cleared before the ten placeholder rows are built.
			owner.app.clearCache(jsonFileName);

			List<Doc> lists = new ArrayList<Doc>();
			for (int i = 0; i < 10; i++) {
				Doc object = new Doc();
				object.put("icon", "0");
				object.put("title", "入园离园");
				lists.add(object);
			}
			msg.obj = lists;
			msg.what = 0;
		} else {
			List<Doc> tmp = new ArrayList<Doc>();
			Doc object = new Doc();
			object.put("user", "0");
			object.put("type", "0");
			tmp.add(object);
			msg.obj = tmp;
			msg.what = 0;
		}
		msg.arg1 = type;
		handler.sendMessage(msg);

	}
}
