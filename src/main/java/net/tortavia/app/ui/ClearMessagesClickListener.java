/*
 * Opens a confirmation dialog on the message screen when the clear button is tapped; confirming
 * hands off to ClearMessagesConfirmListener, and cancel only dismisses the dialog.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.view.View;

import yx.nianjia.com.cnn.R;

/**
 * 清空所有消息
 */
class ClearMessagesClickListener implements View.OnClickListener {

	final MessageOfMiaoQuan owner;

	ClearMessagesClickListener(MessageOfMiaoQuan owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle("清空").setMessage("确认清空所有消息？")
				.setPositiveButton(R.string.confirm, new ClearMessagesConfirmListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
