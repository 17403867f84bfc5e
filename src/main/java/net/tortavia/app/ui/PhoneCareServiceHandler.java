/*
 * Handler bound to a PhoneCareService that handles no message codes itself, passing each one to
 * the base Handler.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class PhoneCareServiceHandler extends Handler {

	final PhoneCareService service;

	PhoneCareServiceHandler(PhoneCareService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

	}

}
