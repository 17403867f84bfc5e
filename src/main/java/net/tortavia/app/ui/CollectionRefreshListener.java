/*
 * A pull-down resets page to 1 and requests code 131073, while a pull-up advances page and
 * requests 131107. Both force a refresh. page is changed before loadPage so that the loader reads
 * the new value.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class CollectionRefreshListener
  implements OnRefreshListener
{
  final MyCollection collection;

  CollectionRefreshListener(MyCollection paramMyCollection)
  {
    this.collection = paramMyCollection;
  }

  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    this.collection.page = 1;
    this.collection.loadPage(true, 131073);
  }

  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    this.collection.page = (1 + this.collection.page);
    this.collection.loadPage(true, 131107);
  }
}
