/*
 * Applies topic-list replies on the main thread for TopicSter under two codes: 131073 replaces the
 * adapter with the first page and refreshes the UI, while 131107 appends a further page to the
 * existing adapter. Each reply is a JSONObject stored in pageInfo; a false or absent "type" shows
 * its msg, and a null obj shows the load-failed text. Either way the matching pull-down or pull-up
 * indicator is then completed.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tellatra.util.AppUtils;
import net.velsaro.app.adapter.TopicSterListAdapter;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class TopicListHandler extends Handler
{

    final TopicSter activity;

    TopicListHandler(TopicSter ster)
    {
        activity = ster;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 131073: 
            if(message.obj != null)
            {
                activity.pageInfo = (JSONObject)message.obj;
                if(activity.pageInfo.optBoolean("type", false))
                {
                    // The adapter is created only here, so a 131107 reply must come after this has
                    // run at least once.
                    activity.adapter = new TopicSterListAdapter(activity, activity.pageInfo.optJSONArray("artArr"));
                    activity.refreshUi();
                } else
                {
                    AppUtils.showShortToastText(activity, activity.pageInfo.optString("msg", activity.getString(R.string.unknow_error)));
                }
            } else
            {
                AppUtils.showShortToast(activity, R.string.load_failed);
            }
            activity.refreshListView.onPullDownRefreshComplete();
            return;

        case 131107: 
            if(message.obj != null)
            {
                activity.pageInfo = (JSONObject)message.obj;
                if(activity.pageInfo.optBoolean("type", false))
                {
                    activity.adapter.addData(activity.pageInfo.optJSONArray("artArr"));
                    activity.adapter.notifyDataSetChanged();
                    // pagesize is compared with currentPage: with pagesize 5 and page 3, pulling
                    // up stays enabled, while at page 5 it is turned off; a missing pagesize
                    // defaults to currentPage and so disables it.
                    if(activity.pageInfo.optInt("pagesize", activity.currentPage) > activity.currentPage)
                        activity.refreshListView.setPullLoadEnabled(true);
                    else
                        activity.refreshListView.setPullLoadEnabled(false);
                } else
                {
                    // A failed next page takes currentPage back, so the next pull-up asks for it again.
                    activity.currentPage--;
                    AppUtils.showShortToastText(activity, activity.pageInfo.optString("msg", activity.getString(R.string.unknow_error)));
                }
            } else
            {
                // A null reply also steps the page back.
                activity.currentPage--;
                AppUtils.showShortToast(activity, R.string.load_failed);
            }
            activity.refreshListView.onPullUpRefreshComplete();
            break;
        }
    }
}
