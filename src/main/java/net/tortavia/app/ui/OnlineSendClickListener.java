/*
 * Send-button handler for HealthFameOnline. It rejects empty input with a toast; otherwise it adds
 * the typed text as a comment, clears the input and scrolls to the newest entry.
 */
package net.tortavia.app.ui;

import android.view.View;

import net.tellatra.util.AppUtils;

class OnlineSendClickListener implements View.OnClickListener {
	final HealthFameOnline online;

	OnlineSendClickListener(HealthFameOnline online) {
		this.online = online;
	}

	public void onClick(View v) {
		if (online.inputEdit.getText().toString().length() == 0) {
			AppUtils.showShortToastText(online.getApplicationContext(), "消息内容不能为空");
		} else {
			online.addComment("", online.inputEdit.getText().toString(), false, null, false);
			online.inputEdit.setText("");
			// Posting runs the scroll after the current UI work, so the scroll can reach the newly
			// added comment.
			online.scrollView.post(new OnlineScrollRunnable(this));
		}
	}
}
