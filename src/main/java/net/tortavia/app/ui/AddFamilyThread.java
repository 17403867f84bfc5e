/*
 * Runs one blocking request off the UI thread. It builds AddFamilyMemberParams from the three
 * strings, asks the owner's app context for a result from friendster.jsp, and hands that result to
 * the owner's handler as message 0x20010.
 */
package net.tortavia.app.ui;

import android.os.Message;

class AddFamilyThread extends Thread {
	final AddFamilyMember owner;
	private final String value1;
	private final String value2;
	private final String value3;

	AddFamilyThread(AddFamilyMember owner, String value1, String value2, String value3) {
		this.owner = owner;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
	}

	public void run() {
		Message localMessage = owner.handler.obtainMessage(0x20010);
		Object result = null;
		AddFamilyMemberParams params = new AddFamilyMemberParams(
				this, value1, value2, value3);

		try {
			result = owner.appContext.requestResult(
					"http://service.example/action/json_201411/friendster.jsp",
					params, null);
		} catch (Exception localException) {
			// Any failure leaves result null, so the handler gets a null obj and has to treat that
			// as a failed request.
			localException.printStackTrace();
		}
		localMessage.obj = result;
		owner.handler.sendMessage(localMessage);
	}
}
