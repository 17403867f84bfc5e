/*
 * Handles message 131079, the result of NoteSubmitTask, on SterNote's thread. A null result shows
 * a generic error. Otherwise the server message is toasted and, on success, the decoded note text
 * goes back to the caller with RESULT_OK before the screen finishes. The submit text and progress
 * bar are restored in every case.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import yx.nianjia.com.cnn.R;

class NoteSubmitHandler extends Handler {
	
	final SterNote note;
	
	NoteSubmitHandler(SterNote note)
	{
		this.note = note;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131079:
			if(msg.obj == null)
			{
				AppUtils.showShortToast(note, R.string.unknow_error);
			}
			else
			{
				Result rsp = (Result) msg.obj;
				if(rsp.OK())
				{
					try {
						// Decodes noteText as a URL-encoded UTF-8 string before returning it as
						// the note extra; if decoding fails the screen stays open.
						String tempText  = URLDecoder.decode(note.noteText, "utf-8");
						Intent intent = new Intent();
						intent.putExtra("note", tempText);
						note.setResult(Activity.RESULT_OK, intent);
						note.finish();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				AppUtils.showShortToastText(note, rsp.getMessage());
			}
			note.submitText.setVisibility(View.VISIBLE);
			note.progressBar.setVisibility(View.GONE);
			break;
		}
	}
}
