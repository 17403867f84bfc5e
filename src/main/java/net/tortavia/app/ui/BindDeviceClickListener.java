/*
 * Dialog button handler that starts a new thread running BindDeviceRequestRunnable with the type
 * given at construction, whichever button index was pressed.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class BindDeviceClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private final int type;
    final BindDevice activity;

    BindDeviceClickListener(BindDevice binddevice, int i)
    {
        activity = binddevice;
        type = i;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new BindDeviceRequestRunnable(this, type))).start();
    }

}
