/*
 * Switches to tab 3. On the first click only, it inflates the share layout into host.tab3 and
 * calls host.initHeader; a non-null host.headerView marks that this is done.
 */
package net.tortavia.app.ui;

import android.view.LayoutInflater;
import android.view.View;

import yx.nianjia.com.cnn.R;

class ShareTabClickListener implements View.OnClickListener {
	final Guanai host;
	ShareTabClickListener(Guanai host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		if(host.headerView==null)
		{
			LayoutInflater inflater = LayoutInflater.from(host);
			host.headerView = inflater.inflate(R.layout.share, null);
			host.tab3.addView(host.headerView);
			host.initHeader();
		}
		host.selectTab(3);
	}
}
