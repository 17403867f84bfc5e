/*
 * Sends the delete request for one record id and reports the result to the activity's handler.
 */
package net.velsaro.app.widget;

import android.os.Message;

class DeleteRecordRequestRunnable implements Runnable {
	final DeleteRecordConfirmListener confirmListener;
	private final int id;
	
	DeleteRecordRequestRunnable(DeleteRecordConfirmListener deleterecordlistener,int id1) {
		super();
		this.confirmListener = deleterecordlistener;
		this.id = id1;
	}

	@Override
	public void run() {
			Message msg = new Message();
			DeletePressureParams params = new DeletePressureParams(this,this.id);
			
			// The message fields are set before the request. If it throws, the message still goes
			// out with what=1, arg1=0 and arg2=3, but obj stays null.
			try {
				msg.arg1=0;
				msg.arg2=3;
				msg.what = 1;
				msg.obj = this.confirmListener.itemLongClickListener.activity.appContext.requestJson(0, "", "http://app.example/action/json_201411/bloodpressure.jsp", true, params);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			this.confirmListener.itemLongClickListener.activity.handler.sendMessage(msg);
	}
}
