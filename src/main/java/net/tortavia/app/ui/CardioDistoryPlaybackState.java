package net.tortavia.app.ui;

// Holds the position and playing state of the playback.
class CardioDistoryPlaybackState {
	public boolean playing;
	public int position;
	final CardioDistory distory;

	/**
	 * Starts not playing; position defaults to 0.
	 */
	public CardioDistoryPlaybackState(CardioDistory cardioDistory) {
		this.distory = cardioDistory;
		playing = false;
	}
}
