/*
 * Drives the verification-code button's countdown. Each tick disables the button and shows the
 * remaining whole seconds, and when it finishes the button gets a fixed label and becomes
 * clickable again.
 */
package net.tortavia.app.ui;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
	final ForgotPassword forgotPasswordPage;

	public VerifyCodeCountDownTimer(final ForgotPassword forgotPasswordPage, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.forgotPasswordPage = forgotPasswordPage;
	}

	@Override
	public void onFinish() {
		forgotPasswordPage.getCodeButton.setText("获取手机验证");
		forgotPasswordPage.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		forgotPasswordPage.getCodeButton.setClickable(false);
		// Integer division truncates, so 59500 ms remaining shows as 59 followed by the seconds
		// suffix.
		forgotPasswordPage.getCodeButton.setText(new StringBuilder().append(millisUntilFinished / 1000).append("秒").toString());
	}
}
