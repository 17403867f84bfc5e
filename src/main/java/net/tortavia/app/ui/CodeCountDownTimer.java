/*
 * Countdown for the verification-code button. Each tick disables the button and shows the seconds
 * left. When time runs out, it restores the label and re-enables the button.
 */
package net.tortavia.app.ui;

import android.os.CountDownTimer;

/** 验证码倒计时
*/
class CodeCountDownTimer extends CountDownTimer {

final BindingAccount activity;

/**
* @param millisInFuture
* @param countDownInterval
*/
public CodeCountDownTimer(BindingAccount activity, long millisInFuture, long countDownInterval) {
	super(millisInFuture, countDownInterval);
	this.activity = activity;
}

@Override
public void onFinish() {
	activity.getCodeButton.setText("获取手机验证");
	activity.getCodeButton.setClickable(true);
}

@Override
public void onTick(long millisUntilFinished) {
	activity.getCodeButton.setClickable(false);
	// Integer division floors, so 4500 ms left shows 4.
	activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒");
}

}
