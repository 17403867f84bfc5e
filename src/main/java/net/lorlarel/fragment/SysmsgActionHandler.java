/*
 * Applies background results for system messages on the UI thread, keyed by code. 131073 comes
 * from DeleteMessageTask, 131081 from SysmsgReadThread and 131087 from SysmsgFetchThread.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Message2;
import net.velsaro.app.bean.Result;

class SysmsgActionHandler extends Handler {
	final MessageOfSystem system;
	SysmsgActionHandler(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			Result res = (Result) msg.obj;
			if (res.OK()) {
				// Removes the row recorded by the long-click listener, resets the selection to -1
				// and starts a pull refresh.
				system.messages.remove(system.selectedPosition);
				system.selectedPosition = -1;
				system.adapter.notifyDataSetChanged();
				system.pullView.doPullRefreshing(true,100);
			} else {
				AppUtils.showShortToastText(system.activity, res.getMessage());
			}
		break;
		case 131081:
			int type = msg.arg1;
			int result = msg.arg2;
			// arg2 is updateMessage's result. Only 0 goes on to look up the message and, for type
			// 104, drop the per-user sterloveindex cache entry.
			if (result == 0) {
				Message2 m = system.adapter.getItemFromID(type);
				if (m == null) {
					break;
				}

				if (m.getType() == 104) {
					system.appContext.removeCache("sterloveindex"+system.appContext.getUserId());
				}
			}
			break;
		case 131087:
			Result res3 = (Result) msg.obj;
			// arg1 is the fetched message's type. A successful fetch for type 103 drops the same
			// cache entry.
			if (res3.OK() && msg.arg1 == 103) {
				system.appContext.removeCache("sterloveindex"+system.appContext.getUserId());
			}
			break;
		}

		super.handleMessage(msg);
	}
}
