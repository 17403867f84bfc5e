/*
 * Click handler that closes the system message screen by calling finish on it.
 */
package net.tortavia.app.ui;

import android.view.View;

class SystemMessageCloseListener implements View.OnClickListener {
	final SystemMessage systemMessage;

	SystemMessageCloseListener(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void onClick(View v) {
		systemMessage.finish();
	}
}
