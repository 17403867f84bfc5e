/*
 * Main-thread handler for CardioDistory. Message 1 redraws the graph and keeps playback going.
 * Message 10 comes from CardioDistoryHistoryLoader when loading ends, and shows the history or a
 * no-history toast.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CardioDistoryHandler extends Handler {
	final CardioDistory distory;

	CardioDistoryHandler(CardioDistory cardioDistory) {
		this.distory = cardioDistory;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			distory.drawGraph();
			// While flag is false each redraw posts playbackTask again, so setting flag ends the
			// loop.
			if (!distory.flag) {
				// Schedule the next playback step after a short delay.
				postDelayed(distory.playbackTask, 200L);
			}
			break;
		case 10:
			if (distory.history.size() > 0) {
				distory.showHistory();
			} else
				Toast.makeText(distory.activity, "无历史记录!", Toast.LENGTH_SHORT)
						.show();
			break;
		}
		super.handleMessage(msg);
	}
}
