/*
 * Sends the label string and posts the Result to SterLabel's handler as message 131079.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tortavia.app.AppException;

class SterLabelSubmitRunnable implements Runnable {
	final SterLabel label;
		String labelText;
		SterLabelSubmitRunnable(SterLabel label){
			this.label=label;
			// The label string is read when the runnable is built, so later edits to the adapter
			// are not sent.
			labelText=label.adapter.getLabelString();
		}
		@Override
		public void run() {
			Message msg=label.handler.obtainMessage(131079);
			try {
				// URL-encodes the text as UTF-8, so a space becomes +; if encoding fails, the raw
				// text is kept.
				labelText=URLEncoder.encode(labelText, "utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			SterLabelParams h = new SterLabelParams(this);
			try {
				msg.obj = label.appContext.postForResult("http://app.example/action/json_201411/guanai_quanzi.jsp", h, "errorCode");
			}catch(Exception e) {
				e.printStackTrace();
			}
			label.handler.sendMessage(msg);
		}
	}
