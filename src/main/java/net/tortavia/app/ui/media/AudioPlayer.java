package net.tortavia.app.ui.media;

import android.media.MediaPlayer;

/**
 * Plays one voice clip (an SOS recording) from a file path or URL.
 */
public class AudioPlayer {

	private final MediaPlayer player = new MediaPlayer();

	/** Loads the clip; a clip that can't be read leaves the player empty. */
	public void setSource(String path) {
		try {
			player.reset();
			player.setDataSource(path);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The clip's length in milliseconds. */
	public int getDuration() {
		return player.getDuration();
	}

	/** Plays the clip from its start. */
	public void play() {
		player.seekTo(0);
		player.start();
	}

	public void release() {
		player.release();
	}
}
