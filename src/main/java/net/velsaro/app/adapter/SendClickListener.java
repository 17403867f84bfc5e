package net.velsaro.app.adapter;

import android.view.View;

import net.velsaro.app.common.StringUtils;

/** Sends the comment typed in PlazaListAdapter's dialog on the post set by ReplyClickListener. */
class SendClickListener implements View.OnClickListener {
	final PlazaListAdapter adapter;
	String text;

	SendClickListener(final PlazaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		text = adapter.edtInput.getText().toString().trim();
		if (!StringUtils.isEmpty(text)) {
			adapter.btnSend.setClickable(false);
			adapter.btnSend.setText("发送中");
			new Thread(new SendRunnable(this)).start();
		}
	}
}
