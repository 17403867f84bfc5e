/*
 * Handles server replies for the forgot-password page. msg.what 0 is the verification-code request
 * and 1 is the password reset; each carries a JSONObject, or null, which shows nothing.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

class ForgotPasswordHandler extends Handler{
	final ForgotPassword forgotPasswordPage;

	ForgotPasswordHandler(final ForgotPassword forgotPasswordPage) {
		this.forgotPasswordPage = forgotPasswordPage;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		switch (msg.what) {
		case 0:
			if (json != null) {
				Toast.makeText(forgotPasswordPage, json.optString("msg"), Toast.LENGTH_SHORT).show();
				// A true "type" means the code request succeeded, so the page's countdown timer
				// starts.
				if (json.optBoolean("type", false)) {
					forgotPasswordPage.countDownTimer.start();
				}
			}
			break;
		case 1:
			if (json != null) {
				forgotPasswordPage.isVerified = json.optBoolean("type", false);
				// On success it opens UserLogin with the page's smsCode as the "userid" extra; the
				// server message is shown either way.
				if (forgotPasswordPage.isVerified) {
					Intent intent = new Intent(forgotPasswordPage, UserLogin.class);
					intent.putExtra("userid", forgotPasswordPage.smsCode);
					forgotPasswordPage.startActivity(intent);
				}
				Toast.makeText(forgotPasswordPage, json.optString("msg"), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
