/*
 * Applies UI updates to the blood-pressure fragment, chosen by msg.what: 1 shows arg1 as the
 * status number, 2 copies resultA, resultB and resultC into sbpText, dbpText and hrText, and 3
 * resets the status to "--". resultD is not displayed.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class BpMessageHandler extends Handler 
{
	final FragmentBloodPressure fragment;
	
	BpMessageHandler(FragmentBloodPressure f)
	{
		// The no-argument Handler constructor binds to the looper of the thread that creates it.
		super();
		fragment = f;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.statusText.setText(String.format("%d", msg.arg1));
			break;
		case 2:
			fragment.sbpText.setText((new StringBuilder(String
					.valueOf(fragment.resultA))).toString());
			fragment.dbpText.setText((new StringBuilder(String
					.valueOf(fragment.resultB))).toString());
			fragment.hrText.setText((new StringBuilder(String
					.valueOf(fragment.resultC))).toString());
			break;
		case 3:
			fragment.statusText.setText("--");
			break;
		default:
			break;
		}

	}
}
