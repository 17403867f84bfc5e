/*
 * Turns broadcasts from the blood pressure Bluetooth link into changes on HealthBloodPressure. A
 * connect sets state 2 and plays a sound; a timeout or disconnect resets state and scanState to 0.
 * Received chunks are appended to recvBuffer, and parseData is called again and again on its front
 * while at least six bytes remain.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BpGattReceiver extends BroadcastReceiver {
	final HealthBloodPressure pressure;

	BpGattReceiver(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	public void onReceive(Context context, Intent intent) {
		String strAction = intent.getAction();

		if ("BLEBP_ACTION_CONNECTED".equals(strAction)) {
			pressure.state = 2;
			pressure.updateStateText();
			pressure.soundPool.play(pressure.soundId, 1, 1, 0, 0, 1);

		} else if ("BLEBP_ACTION_CONNECTTIMEOUT".equals(strAction)) {
			pressure.state = 0;
			pressure.scanState = 0;
			pressure.updateStateText();
		} else if ("BLEBP_ACTION_DISCONNECTED".equals(strAction)) {
			pressure.state = 0;
			pressure.scanState = 0;
			pressure.updateStateText();
		} else if ("BLEBP_ACTION_RECVDATA".equals(strAction)) {

			int nLength = intent.getIntExtra("length", 0);
			byte[] receiveData = intent.getByteArrayExtra("buffer");

			// recvBuffer takes at most 256 bytes, and a chunk that would overflow it is dropped
			// whole, not partly copied. For example, with 250 bytes buffered, a 10-byte chunk is
			// ignored.
			if ((nLength + pressure.bufferSize) <= 256) {
				System.arraycopy(receiveData, 0, pressure.recvBuffer, pressure.bufferSize, nLength);
				pressure.bufferSize += nLength;
				// Fewer than six buffered bytes are never handed to parseData; they wait for the
				// next chunk.
				while (pressure.bufferSize >= 6) {
					Log.i("dddd", "0000:" + 0);
					// The result is used as the count of leading bytes consumed from recvBuffer.
					int nResultLength = pressure.parseData(pressure.recvBuffer,
							pressure.bufferSize);
					if (nResultLength > 0) {
						// If the frame used the whole buffer, nothing is shifted and bufferSize
						// drops to 0.
						if (pressure.bufferSize > nResultLength) {
							// The leftover bytes move to the front through tempBuffer. For
							// example, with 10 buffered and 7 consumed, 3 bytes end up at indexes
							// 0 to 2.
							System.arraycopy(pressure.recvBuffer, 0, pressure.tempBuffer, 0,
									pressure.bufferSize);
							System.arraycopy(pressure.tempBuffer, nResultLength,
									pressure.recvBuffer, 0, pressure.bufferSize - nResultLength);
							Log.i("", "===========================");
							for (int i = 0; i < (pressure.bufferSize - nResultLength); i++) {
								Log.i("", String
										.format("[%d]%x", i, pressure.recvBuffer[i]));
							}
							Log.i("", "===========================>");
						}
					}
					pressure.bufferSize -= nResultLength;
					Log.i("", "mnBufferSize:" + pressure.bufferSize);
				}
				Log.i("dddd", "mnBufferSize:" + pressure.bufferSize);

			}

		} else if ("BLEBP_ACTION_WRITEOK".equals(strAction)) {
		}
	}
}
