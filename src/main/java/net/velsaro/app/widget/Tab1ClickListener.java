/*
 * Click listener that switches HealthSports to tab 1 through selectTab and does nothing else.
 */
package net.velsaro.app.widget;

import android.view.View;

class Tab1ClickListener implements android.view.View.OnClickListener {

    final HealthSports sports;
				
	Tab1ClickListener(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

	public void onClick(View view)
	{
	    sports.selectTab(1);
	}
}
