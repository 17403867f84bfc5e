/*
 * Loads the current page of MyCollection through appContext.loadJson off the UI thread. It posts
 * the result under the message code its caller supplies, which lets CollectionHandler tell a first
 * page from a further one. obj stays null if loading throws.
 */
package net.tortavia.app.ui;

import android.os.Message;

class CollectionLoader
  implements Runnable
{
  final MyCollection collection;
  private final int what;
  private final boolean forceRefresh;

  CollectionLoader(MyCollection paramMyCollection, int paramInt, boolean paramBoolean)
  {
    this.collection = paramMyCollection;
    this.what = paramInt;
    this.forceRefresh = paramBoolean;
  }

  public void run()
  {
    Message localMessage = this.collection.handler.obtainMessage(this.what);
    CollectionParams params = new CollectionParams(this);
    // userId and page are joined with no separator: user 5 on page 2 gives "getFavoritesList52".
    String str1 = "getFavoritesList" + this.collection.userId + this.collection.page;
    try
    {
      localMessage.obj = this.collection.appContext.loadJson(str1, "http://app.example/action/json_201411/guanai_quanzi.jsp", this.forceRefresh, params);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.collection.handler.sendMessage(localMessage);
  }
}
