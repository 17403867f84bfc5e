/*
 * Runs a forgot-password request in the background. It builds form parameters from the page's
 * input fields, sends them through phoneLogin, and posts the reply to the page's handler with
 * msg.what equal to the request type. Type 0 asks for a verification code for the trimmed phone
 * number; type 1 submits the number, the code and the new password.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ForgotPasswordRequestRunnable implements Runnable{
	final ForgotPassword forgotPasswordPage;
	
	private final int requestType;
	ForgotPasswordRequestRunnable(final ForgotPassword forgotPasswordPage, int type) {
		this.forgotPasswordPage = forgotPasswordPage;
		requestType = type;
	}

	@Override
	public void run() {
		// The message is obtained first so it is sent even for a type other than 0 or 1, in which
		// case obj stays null.
		Message message = forgotPasswordPage.handler.obtainMessage(requestType);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (requestType == 0) {
			params.add(new BasicNameValuePair("action", "getverify"));
			params.add(new BasicNameValuePair("opt", "2"));
			params.add(new BasicNameValuePair("mobile", forgotPasswordPage.phoneEdit.getText().toString().trim()));
			message.obj = forgotPasswordPage.phoneLogin(params);
		} else if (requestType == 1) {
			params.add(new BasicNameValuePair("action", "getpwd"));
			params.add(new BasicNameValuePair("mobile", forgotPasswordPage.phoneEdit.getText().toString().trim()));
			params.add(new BasicNameValuePair("verify", forgotPasswordPage.codeEdit.getText().toString().trim()));
			params.add(new BasicNameValuePair("newpassword", forgotPasswordPage.passwordEdit.getText().toString().trim()));
			message.obj = forgotPasswordPage.phoneLogin(params);
		}
		forgotPasswordPage.handler.sendMessage(message);
	}
}
