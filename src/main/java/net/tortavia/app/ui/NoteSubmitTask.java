/*
 * Background Runnable that sends SterNote's note through appContext.requestResult, with
 * SterNoteParams as the request fields, and posts the outcome as message 131079. The response hook
 * is empty, and an exception leaves obj null, which NoteSubmitHandler reports as an error.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;

class NoteSubmitTask implements Runnable {
	
	final SterNote note;
	
	NoteSubmitTask(SterNote note)
	{
		this.note = note;
	}

	@Override
	public void run() {
		final Message msg = note.handler.obtainMessage(131079);
		CallBack callback = new CallBack(){
			@Override
			public void response(String data) {
				
			}
		};
		callback.putAll(new SterNoteParams(this));
		try {
			msg.obj = note.appContext.requestResult("http://api.example/action/json_201411/guanai_quanzi.jsp", callback, "errorCode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		note.handler.sendMessage(msg);
	}
}
