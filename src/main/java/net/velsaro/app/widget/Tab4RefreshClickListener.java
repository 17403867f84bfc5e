/*
 * Opens tab 4 and refreshes it: state is prepared, the tab selected, reloadSports(false) called,
 * and the pull indicator started with a 20 ms delay.
 */
package net.velsaro.app.widget;

import android.view.View;

class Tab4RefreshClickListener implements android.view.View.OnClickListener {

	final HealthSports sports;
				
	Tab4RefreshClickListener(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

	public void onClick(View view)
	{
	    sports.prepareRefresh();
	    sports.selectTab(4);
	    sports.reloadSports(false);
	    sports.pullRefresh.doPullRefreshing(true, 20L);
	}
}
