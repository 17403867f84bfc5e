/*
 * Whichever dialog button is pressed, starts a new thread running DetailsFetchTask for the bound
 * details screen.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DetailsRetryListener implements DialogInterface.OnClickListener {
	final SmallTaklDetails details;
	DetailsRetryListener(final SmallTaklDetails details) {
		this.details = details;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DetailsFetchTask(DetailsRetryListener.this)).start();
	}
	
}
