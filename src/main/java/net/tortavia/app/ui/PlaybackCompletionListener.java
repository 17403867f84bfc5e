/*
 * When playback finishes, sends the Doc given at construction to the adapter's playhandle with the
 * stored what code. AudioPlayHandler's message 200 reads such a Doc to stop the animation.
 */
package net.tortavia.app.ui;

import android.media.MediaPlayer;
import android.os.Message;

import net.velsaro.app.api.Doc;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ListView_xiaoxiAdapter owner;
	private final Doc doc;
	private final int what;

	PlaybackCompletionListener(ListView_xiaoxiAdapter owner, Doc doc,
			int what) {
		this.owner = owner;
		this.doc = doc;
		this.what = what;
	}

	public void onCompletion(MediaPlayer mp) {
		Message msg = owner.playhandle.obtainMessage();
		msg.obj = doc;
		msg.what = what;
		owner.playhandle.sendMessage(msg);
	}
}
