/*
 * Sets the playing-state background on a voice message icon. msg.obj must be the ImageView; an
 * arg1 of 0 picks the chatto drawable, and any other value picks chatfrom.
 */
package net.velsaro.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import yx.nianjia.com.cnn.R;

class VoiceHandler extends Handler {
	final DoctorChatContentAdapter adapter;

	VoiceHandler(DoctorChatContentAdapter adapter) {
		this.adapter = adapter; // remember outer obj
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ImageView imageView = (ImageView) msg.obj;
		if (msg.arg1 == 0) {
			imageView.setBackgroundResource(R.drawable.chatto_voice_playing);
		} else {
			imageView.setBackgroundResource(R.drawable.chatfrom_voice_playing);
		}
	}

}
