/*
 * Starts sending the trimmed text of the adapter's input as a reply, and blank text does nothing.
 * The send button stays disabled and relabelled until SmallTalkHandler's 131083 branch restores
 * it.
 */
package net.velsaro.app.adapter;

import android.view.View;

import net.velsaro.app.common.StringUtils;

class SmallTalkSendListener implements View.OnClickListener {
	final SmallTalkListAdapter adapter;
	/**
	 * Read by SmallTalkSendRunnable, which URI-encodes it into the request.
	 */
	String content;

	SmallTalkSendListener(final SmallTalkListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		content = adapter.edtInput.getText().toString().trim();
		if (!StringUtils.isEmpty(content)) {
			adapter.btnSend.setClickable(false);
			adapter.btnSend.setText("发送中");
			new Thread(new SmallTalkSendRunnable(this)).start();
		}
	}
}
