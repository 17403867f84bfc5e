/*
 * Loads one page of data for MyAttens through appContext.loadJson on a background thread, handing
 * the page number to AttensParams. It posts the result to the handler under 131081. The message is
 * sent even when loading throws, with obj left null, and the handler reports that as a failure.
 */
package net.tortavia.app.ui;

import android.os.Message;

class AttensLoader
  implements Runnable
{
  final MyAttens attens;
  private final int page;
  private final boolean forceRefresh;

  AttensLoader(MyAttens paramMyAttens, int paramInt, boolean paramBoolean)
  {
    this.attens = paramMyAttens;
    this.page = paramInt;
    this.forceRefresh = paramBoolean;
  }

  public void run()
  {
    Message localMessage = this.attens.handler.obtainMessage(131081);
    // The key joins userId and page with a separator. For example, user 5 on page 2 gives "userfriend5_2".
    String str1 = "userfriend" + this.attens.userId + "_" + this.page;
    AttensParams params = new AttensParams(this, this.page);
    try
    {
      localMessage.obj = this.attens.appContext.loadJson(str1, "http://app.example/action/json_201411/userdata.jsp", this.forceRefresh, params);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.attens.handler.sendMessage(localMessage);
  }
}
