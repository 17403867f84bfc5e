package net.tortavia.app.ui;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final Guanai host;
	SecondTabClickListener(Guanai host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		// Selects tab 2 of the three tabs handled by selectTab.
		host.selectTab(2);
	}
}
