/*
 * Main-thread receiver for system message results, chosen by message.what. An OK result under
 * 131073 removes the row at selectedPosition, resets that index to -1 and starts a pull refresh; a
 * failed result shows the server's text. Under 131081 with arg2 0, a type-104 item removes a
 * cached entry. An OK 268632074 result of type 103 removes the same entry, keyed "sterloveindex"
 * plus the user id.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Message2;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

class SystemMessageHandler extends Handler {
	final SystemMessage systemMessage;

	SystemMessageHandler(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 131073:
			Result result = (Result) paramMessage.obj;
			if (result.OK()) {
				// The row is removed by position, so selectedPosition must still point at the row
				// this result belongs to.
				systemMessage.messages.remove(systemMessage.selectedPosition);
				systemMessage.selectedPosition = -1;
				systemMessage.adapter.notifyDataSetChanged();
				systemMessage.refreshListView.doPullRefreshing(true, 100);
			} else {
				AppUtils.showShortToastText(systemMessage, result.getMessage());
			}
			break;
		case 131081:
			// Only arg2 equal to 0 goes on; arg1 is then looked up as an adapter item id, and a
			// lookup that finds nothing changes nothing.
			if (paramMessage.arg2 == 0) {
				Message2 item = systemMessage.adapter
						.getItemFromID(paramMessage.arg1);
				if (item != null) {
					if (item.getType() == 104) {
						systemMessage.appContext.removeCache("sterloveindex"
								+ systemMessage.appContext.getUserId());
					}
				}

			}
			break;
		case 268632074:
			result = (Result) paramMessage.obj;
			// arg1 holds the message type that the sending thread copied from the item.
			if (result.OK() && paramMessage.arg1 == 103)
			{
				systemMessage.appContext.removeCache("sterloveindex"
						+ systemMessage.appContext.getUserId());
			}
			break;
		}
		super.handleMessage(paramMessage);
	}
}
