/*
 * Click handler for the measure button. When disconnected it marks the state as connecting and
 * starts an LE scan. When connected it clears the four results and asks the message handler to
 * reset the status text. A click while connecting does nothing.
 */
package net.velsaro.app.widget;

import android.os.Message;
import android.view.View;

class BpButtonClickListener implements View.OnClickListener
{
	final FragmentBloodPressure fragment;
	
	BpButtonClickListener(FragmentBloodPressure f)
	{
		super();
		fragment = f;
	}
	
	public void onClick(View v) {
		// connectionState: 0 = disconnected, 1 = connecting, 2 = connected
		if (fragment.connectionState == 0) {
			fragment.connectionState = 1;
			fragment.updateStatusText();

			fragment.runScanLeDevice(true);

		} else if (fragment.connectionState == 2) {
			fragment.resultA = 0;
			fragment.resultB = 0;
			fragment.resultC = 0;
			fragment.resultD = 0;

			Message msgShowMessage = fragment.messageHandler.obtainMessage(131109);
			// obtainMessage set what to 131109; this line overrides it to 3, which
			// BpMessageHandler handles by showing "--".
			msgShowMessage.what = 3;
			fragment.messageHandler.sendMessage(msgShowMessage);
		}
	}
}
