/*
 * Sends the delete request through appContext.requestJson and hands the response to the activity's
 * refreshHandler under 131073. obj is left null if the request throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

class DelFamilyRunnable
  implements Runnable
{
  final DelFamilyAsyncTask task;

  DelFamilyRunnable(DelFamilyAsyncTask paramDelFamilyAsyncTask)
  {
    this.task = paramDelFamilyAsyncTask;
  }

  /**
   * The message is posted to refreshHandler whether or not requestJson succeeds.
   */
  public void run()
  {
    Message localMessage = new Message();
    DelFamilyParams params = new DelFamilyParams(this);
    try
    {
      // what is set before the call, so the message still carries its code when requestJson
      // throws.
      localMessage.what = 131073;
      localMessage.obj = this.task.activity.appContext.requestJson(0, "", "http://app.example/action/json_201411/friendster.jsp", true, params);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.task.activity.refreshHandler.sendMessage(localMessage);
  }
}
