/*
 * Closes the message screen with RESULT_OK and a msgchanged extra copied from msgChanged, which
 * ClearMessagesConfirmListener sets to true after a clear, so the caller can refresh.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 设置点击时，传回数据
 */
class ReturnResultClickListener implements View.OnClickListener {

	final MessageOfMiaoQuan owner;

	ReturnResultClickListener(MessageOfMiaoQuan owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		// 标记为已做过修改的操作，目的是刷新
		intent.putExtra("msgchanged", owner.msgChanged);

		// 返回信息
		owner.setResult(Activity.RESULT_OK, intent);

		// 关闭当前界面
		owner.finish();
	}
}
