package net.tortavia.app.ui;

// Holds the position and loading state.
class CardioHealthScrollState {
	public boolean loading;
	public int position;
	final CardioHealthState state;

	/**
	 * Starts not loading; position defaults to 0.
	 */
	public CardioHealthScrollState(CardioHealthState state) {
		this.state = state;
		loading = false;
	}
}
