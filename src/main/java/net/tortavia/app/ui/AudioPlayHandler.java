/*
 * Drives the voice-bubble animation around audio playback for the owning adapter. Message 100
 * starts the animation on the tapped bubble's ImageView and calls playMusic with what code 200 and
 * a Doc that holds the views and a sender flag. Message 200 expects such a Doc in obj; it stops
 * the animation, re-enables the bubble and restores the idle icon.
 */
package net.tortavia.app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.velsaro.app.api.Doc;

import yx.nianjia.com.cnn.R;

class AudioPlayHandler extends Handler {
	final ListView_xiaoxiAdapter owner;

	AudioPlayHandler(ListView_xiaoxiAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 100) {
			// Any open bddown widget is closed before the new playback starts.
			if (owner.bddown.widget != null) {
				owner.bddown.widget.dismiss();
			}
			LinearLayout ll = (LinearLayout) msg.obj;
			ImageView iv_answer_audio = (ImageView) ll
					.findViewById(R.id.iv_answer_audio);
			int position = msg.arg1;
			// isuser is 1 when the item's userid equals the current user's uid.
			boolean be_is_user = owner.listItems.get(position).getI("userid") == owner.activity.currentUser
					.getUid() ? true : false;
			AnimationDrawable nowdrawable = (AnimationDrawable) iv_answer_audio
					.getBackground();
			nowdrawable.start();
			Doc play = new Doc();
			play.putO("imageview", iv_answer_audio);
			play.putO("linearlayout", ll);
			play.putI("isuser", be_is_user ? 1 : 0);
			// The bubble's tag, turned into a string, is the first argument to playMusic.
			owner.playMusic(ll.getTag().toString(), 200, play);
		} else if (msg.what == 200) {
			Doc play = (Doc) msg.obj;
			ImageView view = (ImageView) play.getO("imageview");
			LinearLayout ll = (LinearLayout) play.getO("linearlayout");
			ll.setEnabled(true);
			AnimationDrawable nowdrawable = (AnimationDrawable) view
					.getBackground();
			nowdrawable.stop();
			// isuser 0 picks the incoming (chatfrom) icon and 1 picks the outgoing (chatto) icon.
			if (play.getI("isuser") == 0) {
				view.setBackgroundResource(R.drawable.chatfrom_voice_playing);
			} else {
				view.setBackgroundResource(R.drawable.chatto_voice_playing);
			}
		}
	}
}
