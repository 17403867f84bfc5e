/*
 * Handles two message codes for MyAttens. Code 8206 carries a Result: its message is shown, and on
 * success the adapter drops the item matching the result code. Code 131081 carries a loaded page:
 * its rows are appended, the refresh label is updated, and pull-up loading is enabled only while
 * currentPage is below the server's "pagesize". After a 131081 message, the pull-up indicator is
 * closed when currentPage is above 1, and the pull-down indicator otherwise.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class AttensHandler extends Handler
{
  final MyAttens attens;

  AttensHandler(MyAttens paramMyAttens)
  {
    this.attens = paramMyAttens;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 8206:
      this.attens.result = ((Result)paramMessage.obj);
      AppUtils.showShortToastMsg(this.attens, this.attens.result.getMessage());
      if (this.attens.result.OK())
      {
        // The result code is the key used to pick which item to remove.
        this.attens.adapter.removeItem(this.attens.result.getCode());
        this.attens.adapter.notifyDataSetChanged();
      }
      break;
    case 131081:
      if (paramMessage.obj != null)
      {
        this.attens.json = ((JSONObject)paramMessage.obj);
        if (this.attens.json.optBoolean("type", false))
        {
          // "pagesize" falls back to 1 when missing, which disables pull-up once page 1 is loaded.
          this.attens.pageSize = this.attens.json.optInt("pagesize", 1);
          long l = new Date().getTime();
          this.attens.lastRefreshTime = this.attens.json.optLong("refresh_time", l / 1000L);
          // Uses the one-day limit as elsewhere, but the reload goes through the list's pull-down
          // refresh instead of a direct load.
          if (l / 1000L - this.attens.lastRefreshTime > 86400L)
            if (this.attens.appContext.isNetworkAvailable())
              this.attens.refreshListView.doPullRefreshing(true, 0L);
          this.attens.refreshListView.setLastUpdatedLabel(this.attens.dateFormat.format(new java.sql.Date(1000L * this.attens.lastRefreshTime)));
          // Rows are appended to the adapter, not replaced.
          this.attens.adapter.addData(this.attens.json.optJSONArray("friArr").toString());
          this.attens.adapter.notifyDataSetChanged();
          // Example: currentPage 3 with pagesize 3 disables pull-up, while currentPage 2 keeps it
          // enabled.
          if (this.attens.currentPage >= this.attens.pageSize)
            this.attens.refreshListView.setPullLoadEnabled(false);
          else
            this.attens.refreshListView.setPullLoadEnabled(true);
        }
        else
        {
          AppUtils.showShortToastMsg(this.attens, this.attens.json.optString("msg"));
        }
      }
      else
      {
        AppUtils.showShortToastRes(this.attens, R.string.load_failed);
      }
      if (this.attens.currentPage > 1)
      {
        this.attens.refreshListView.onPullUpRefreshComplete();
        break;
      }
      this.attens.refreshListView.onPullDownRefreshComplete();
      break;
    default:
      break;
    }
  }
}
