/*
 * A pull-down reloads every page from 1 to currentPage with forceRefresh set to true. A pull-up
 * increments currentPage and loads only that page without forcing. Example: with currentPage 3, a
 * pull-down calls loadPage for pages 1, 2 and 3.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class AttensRefreshListener
  implements OnRefreshListener
{
  final MyAttens attens;

  AttensRefreshListener(MyAttens paramMyAttens)
  {
    this.attens = paramMyAttens;
  }

  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    for (int i = 1; i <= this.attens.currentPage; i++)
      this.attens.loadPage(i, true);
  }

  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    this.attens.currentPage = (1 + this.attens.currentPage);
    this.attens.loadPage(this.attens.currentPage, false);
  }
}
