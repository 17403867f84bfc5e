/*
 * Started by DeleteFamilyClickListener. When the network is available, its background step starts
 * a separate thread running DelFamilyRunnable, which posts the outcome itself. The task returns
 * false in every case, and its pre and post steps only call super.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;

class DelFamilyAsyncTask extends AsyncTask<Void, Void, Boolean>
{
  final ModifyMyFamilyInfoActivity activity;

  DelFamilyAsyncTask(ModifyMyFamilyInfoActivity paramModifyMyFamilyInfoActivity)
  {
    this.activity = paramModifyMyFamilyInfoActivity;
  }

  protected Boolean doInBackground(Void... paramArrayOfVoid)
  {
    if (this.activity.appContext.isNetworkAvailable())
      new Thread(new DelFamilyRunnable(this)).start();
    return false;
  }

  protected void onPostExecute(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
  }
}
