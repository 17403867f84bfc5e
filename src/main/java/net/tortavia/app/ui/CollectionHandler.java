/*
 * Handles the two load results of MyCollection. Code 131073 is a first page: a new
 * TopicListAdapter is built from the whole response, updateView is called, and the pull-down
 * indicator ends. Code 131107 is a further page: its "artArr" rows are appended to the existing
 * adapter, pull-up is set from the server's "pagesize", and the pull-up indicator ends. On
 * failure, both codes show the server "msg" or a load-failure toast.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class CollectionHandler extends Handler
{
  final MyCollection collection;

  CollectionHandler(MyCollection paramMyCollection)
  {
    this.collection = paramMyCollection;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 131073:
      if (paramMessage.obj != null)
      {
        this.collection.json = ((JSONObject)paramMessage.obj);
        if (this.collection.json.optBoolean("type", false))
        {
          // The new adapter replaces the old one, so earlier appended pages are dropped.
          // CollectionRefreshListener resets page to 1 before requesting this code.
          this.collection.adapter = new TopicListAdapter(this.collection, this.collection.json);
          this.collection.updateView();
        }
        else
        {
          AppUtils.showShortToastText(this.collection, this.collection.json.optString("msg", this.collection.getString(R.string.unknow_error)));
        }
      }
      else
      {
        AppUtils.showShortToast(this.collection, R.string.load_failed);
      }
      this.collection.refreshListView.onPullDownRefreshComplete();
      break;
    case 131107:
      if (paramMessage.obj != null)
      {
        this.collection.json = ((JSONObject)paramMessage.obj);
        if (this.collection.json.optBoolean("type", false))
        {
          // The adapter must already exist from a 131073 load before any 131107 message is
          // handled.
          this.collection.adapter.addData(this.collection.json.optJSONArray("artArr"));
          this.collection.adapter.notifyDataSetChanged();
          // "pagesize" falls back to the current page, so a missing value disables pull-up.
          // Example: pagesize 5 with page 4 keeps pull-up enabled, and page 5 disables it.
          if (this.collection.json.optInt("pagesize", this.collection.page) > this.collection.page)
            this.collection.refreshListView.setPullLoadEnabled(true);
          else
            this.collection.refreshListView.setPullLoadEnabled(false);
        }
        else
        {
          AppUtils.showShortToastText(this.collection, this.collection.json.optString("msg", this.collection.getString(R.string.unknow_error)));
        }
      }
      else
      {
        AppUtils.showShortToast(this.collection, R.string.load_failed);
      }
      this.collection.refreshListView.onPullUpRefreshComplete();
      break;
    default:
      break;
    }
  }
}
