/*
 * Click listener that hides expandedPanel with GONE, so it takes no space, and shows
 * collapsedPanel in its place.
 */
package net.velsaro.app.widget;

import android.view.View;

class ToggleViewClickListener implements android.view.View.OnClickListener {

	final HealthSports sports;
				
	ToggleViewClickListener(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

	public void onClick(View view)
	{
	    sports.expandedPanel.setVisibility(View.GONE);
	    sports.collapsedPanel.setVisibility(View.VISIBLE);
	}
}
