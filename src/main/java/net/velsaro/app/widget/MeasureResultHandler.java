/*
 * Moves the measurement step dialog forward and copies the measured values onto the screen. Code 1
 * marks the connection as made while the dialog is at step 0. Code 2 moves on from step 1 and
 * shows the cuff pressure from arg1. Codes 4 and 3 write the five values and the total into their
 * views. Code 3 also advances, dismisses and drops the dialog, redraws resultPanel and resets
 * measureCount.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 处理测量结果
 *
 */
class MeasureResultHandler extends Handler {

	final HealthXueyaActivity activity;

	MeasureResultHandler(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	/**
	 * 设置测量结果，显示到界面
	 */
	public void handleMessage(Message message) {
		switch (message.what) {

		case 1:
			// Only a dialog still at step 0 is updated, so a dialog that is already past that step
			// ignores this message.
			if ((this.activity.stepDialog != null)
					&& (this.activity.stepDialog.getStep() == 0)) {
				this.activity.stepDialog.setStepText("连接成功");
				this.activity.stepDialog.nextStep();
			}
			break;

		case 2:
			if ((this.activity.stepDialog != null)
					&& (this.activity.stepDialog.getStep() == 1))
				this.activity.stepDialog.nextStep();
			// The pressure text is updated on every code 2 message, whatever the step, as long as
			// a dialog exists.
			if (this.activity.stepDialog != null)
				this.activity.stepDialog
						.setStepText("正在测量.当前袖套压力 " + message.arg1 + " .");
			break;

		// Code 4 only refreshes the displayed values; the dialog stays open.
		case 4:
			this.activity.firstValueView.setText(new StringBuilder(String
					.valueOf(this.activity.firstValue)).toString());
			this.activity.secondValueView.setText(new StringBuilder(String
					.valueOf(this.activity.secondValue)).toString());
			this.activity.thirdValueView.setText(new StringBuilder(String
					.valueOf(this.activity.thirdValue)).toString());
			this.activity.fourthValueView.setText(new StringBuilder(String
					.valueOf(this.activity.fourthValue)).toString());
			this.activity.fifthValueView.setText(new StringBuilder(String
					.valueOf(this.activity.fifthValue)).toString());
			this.activity.totalView.setText(new StringBuilder(String
					.valueOf(this.activity.totalValue)).toString());
			break;

		case 3:
			this.activity.firstValueView.setText(new StringBuilder(String
					.valueOf(this.activity.firstValue)).toString());
			this.activity.secondValueView.setText(new StringBuilder(String
					.valueOf(this.activity.secondValue)).toString());
			this.activity.thirdValueView.setText(new StringBuilder(String
					.valueOf(this.activity.thirdValue)).toString());
			this.activity.fourthValueView.setText(new StringBuilder(String
					.valueOf(this.activity.fourthValue)).toString());
			this.activity.fifthValueView.setText(new StringBuilder(String
					.valueOf(this.activity.fifthValue)).toString());
			this.activity.totalView.setText(new StringBuilder(String
					.valueOf(this.activity.totalValue)).toString());
			if (this.activity.stepDialog != null) {
				this.activity.stepDialog.nextStep();
				this.activity.stepDialog.dismiss();
				// With stepDialog null, later code 1 and code 2 messages skip all dialog updates.
				this.activity.stepDialog = null;
			}

			this.activity.resultPanel.invalidate();
			// measureCount goes back to 0 once a final result has been shown.
			this.activity.measureCount = 0;
			break;
		}
	}
}
