package net.tortavia.app.listener;

import android.view.View;

/**
 * Called when a voice item is tapped, with that item's audio path.
 */
public interface VoiceClickListener {
	public void onVoiceClick(View v, String voicePath);
}
