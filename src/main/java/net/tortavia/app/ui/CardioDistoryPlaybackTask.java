/*
 * One playback tick for CardioDistory. It reads the next chunk of ECG data and shifts the drawing
 * window. When nothing more is read during playback, it toggles paused, restores the play button
 * and resets the state.
 */
package net.tortavia.app.ui;

import yx.nianjia.com.cnn.R;

// Advances the ECG history playback by one step.
class CardioDistoryPlaybackTask implements Runnable {
	final CardioDistory distory;

	CardioDistoryPlaybackTask(CardioDistory cardioDistory) {
		this.distory = cardioDistory;
	}

	@Override
	public void run() {
		// Does nothing once flag is set, the same flag on which the handler stops rescheduling.
		if (distory.flag)
			return;
		boolean hasRead = distory.readFile(distory.statusText);
		if (hasRead) {
			distory.shiftWindow();
		} else if (distory.readerState.playing) {
			distory.paused = !distory.paused;
			distory.button.setBackgroundResource(R.drawable.btn_play_selected);
			distory.resetState();
		}

		// Checked after the end-of-data branch, so a pause toggled there takes effect on this same
		// tick.
		if (distory.paused) {
			distory.sleep(1);
		}
	}

}
