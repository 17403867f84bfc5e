package net.tortavia.app.ui.callback;

/**
 * Told which stored ECG record of a history list to read and replay.
 */
public interface ReadCallback {
	void read(int position);
}
