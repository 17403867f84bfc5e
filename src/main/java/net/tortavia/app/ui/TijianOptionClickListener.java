/*
 * Puts the option picked in the sex dialog into sexView; the clicked index i selects from
 * sexOptions, so the dialog's items and that array must line up.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TijianOptionClickListener implements DialogInterface.OnClickListener
{
    final Tijianyuyuexinxi activity;

    TijianOptionClickListener(Tijianyuyuexinxi tijianyuyuexinxi)
    {
        activity = tijianyuyuexinxi;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.sexView.setText(activity.sexOptions[i]);
    }
}
