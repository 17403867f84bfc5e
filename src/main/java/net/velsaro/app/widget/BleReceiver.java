/*
 * Handles broadcast intents from the Bluetooth blood-pressure link and updates the fragment's
 * connection state, scan state and receive buffer. Data chunks are appended to recvBuffer.
 * Complete frames are then cut off the front by parseFrame until fewer than 6 bytes remain.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BleReceiver extends BroadcastReceiver {
	
	final FragmentBloodPressure fragment;
	
	BleReceiver(FragmentBloodPressure f)
	{
		super();
		fragment = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		// connectionState: 0 = disconnected, 2 = connected
		if ("BLEBP_ACTION_CONNECTED".equals(action)) {
			fragment.connectionState = 2;
			fragment.updateStatusText();
			fragment.soundPool.play(fragment.connectedSoundId, 1, 1, 0, 0, 1);
		} else if ("BLEBP_ACTION_CONNECTTIMEOUT".equals(action)) {
			fragment.connectionState = 0;
			fragment.scanState = 0;
			fragment.updateStatusText();
		} else if ("BLEBP_ACTION_DISCONNECTED".equals(action)) {
			fragment.connectionState = 0;
			fragment.scanState = 0;
			fragment.updateStatusText();
		} else if ("BLEBP_ACTION_RECVDATA".equals(action)) {
			int nLen = intent.getIntExtra("length", 0);
			byte[] bufIn = intent.getByteArrayExtra("buffer");
			// sequence counts the bytes already buffered, and a whole chunk is dropped if it would
			// run past the 256-byte buffer.
			if (nLen > (256 - fragment.sequence))
				return;

			System.arraycopy(bufIn, 0, fragment.recvBuffer, fragment.sequence, nLen);
			fragment.sequence += nLen;

			while (fragment.sequence >= 6) {
				Log.i("dddd", "0000:0");
				int nCut = 0;
				// parseFrame returns how many leading bytes it consumed.
				nCut = fragment.parseFrame(fragment.recvBuffer, fragment.sequence);
				if (nCut > 0) {
					if (fragment.sequence > nCut) {
						// Shifts the unconsumed tail to the front, with sendBuffer as a scratch
						// copy. E.g. with 10 bytes buffered and nCut 6, bytes 6..9 move to 0..3
						// and sequence becomes 4.
						System.arraycopy(fragment.recvBuffer, 0, fragment.sendBuffer,
								0, fragment.sequence);
						System.arraycopy(fragment.sendBuffer, nCut,
								fragment.recvBuffer, 0, fragment.sequence - nCut);
					}
				}
				fragment.sequence = fragment.sequence - nCut;

				Log.i("", "mnBufferSize:" + fragment.sequence);
			}
			Log.i("dddd", "mnBufferSize:" + fragment.sequence);
		} else if ("BLEBP_ACTION_WRITEOK".equals(action)) {
		}
	}
}
