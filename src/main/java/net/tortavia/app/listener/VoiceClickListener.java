/*
 * Reports a click on an item view along with its voice file path.
 */
package net.tortavia.app.listener;

import android.view.View;

public interface VoiceClickListener {
	public void onItemClick(View v, String voicePath);
}
