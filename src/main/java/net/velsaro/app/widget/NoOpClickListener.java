/*
 * Click listener whose onClick has an empty body, so clicks on its view do nothing.
 */
package net.velsaro.app.widget;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener
{
    final HealthSports sports;

    NoOpClickListener(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    public void onClick(View v)
    {
    }
}
