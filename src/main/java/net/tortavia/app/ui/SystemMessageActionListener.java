/*
 * Callback for actions on a row of the system message list. It records that row as the selected
 * message and stores the action code as its read state. Action 2 sends a mark-read request and
 * action 3 a delete request, both reporting to refreshHandler. The list redraws for every action.
 */
package net.tortavia.app.ui;

import android.util.Log;

import net.velsaro.app.adapter.MessageClickCallback;

class SystemMessageActionListener implements MessageClickCallback {
	final SystemMessage systemMessage;

	SystemMessageActionListener(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void onMessageClick(int pos, int action) {
		Log.i("", "pos:" + pos + " action:" + action);
		systemMessage.selectedMessage = systemMessage.adapter.getItem(pos);
		// The action code itself becomes the read value, e.g. action 3 sets read to 3 before the
		// delete request is sent.
		systemMessage.selectedMessage.setRead(action);
		if (action == 2) {
			systemMessage.markMessageRead(systemMessage.refreshHandler,
					systemMessage.selectedMessage);
		} else if (action == 3) {
			systemMessage.deleteMessage(systemMessage.refreshHandler,
					systemMessage.selectedMessage);
		}
		systemMessage.adapter.notifyDataSetChanged();
	}
}
