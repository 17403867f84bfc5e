/*
 * Receives the results of the article screen's background work on the main thread and applies them
 * to TweetDetailsNew: 131081 carries the loaded article JSON, while 131082, 131083 and 131084
 * carry Result objects. For those three, the message is toasted and, on OK, a broadcast with one
 * shared action string goes out carrying the code in "action" and the circle's fs_id. lastResult
 * keeps the most recent of these Results.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class TweetDetailsHandler extends Handler
{

    private Result lastResult;
    final TweetDetailsNew activity;

    TweetDetailsHandler(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 131081: 
            activity.refreshScrollView.onPullDownRefreshComplete();
            if(message.obj != null)
            {
                // tweet is replaced before the type check, so a failed reply still overwrites the
                // previously shown article.
                activity.tweet = (JSONObject)message.obj;
                if(activity.tweet != null && activity.tweet.optBoolean("type", false))
                {
                    long l1 = (new Date()).getTime();
                    // refresh_time is in seconds; when it is missing, now is used, so the age
                    // below is 0 and no reload happens.
                    activity.lastUpdateTime = activity.tweet.optLong("refresh_time", l1 / 1000L);
                    // Data older than an hour is reloaded when the network is available
                    if(l1 / 1000L - activity.lastUpdateTime > 3600L && activity.appContext.isNetworkAvailable())
                        activity.refreshScrollView.doPullRefreshing(true, 0L);
                    // bindTweet runs whether or not a refresh was started, so the current data is
                    // shown at once.
                    activity.bindTweet();
                } else
                {
                    AppUtils.showShortToastMsg(activity, activity.tweet.optString("msg"));
                }
            } else
            {
                AppUtils.showShortToastRes(activity, R.string.load_failed);
            }
            break;

        case 131082: 
            // On OK, the broadcast also carries the article id as tweetid, and the screen closes.
            lastResult = (Result)message.obj;
            AppUtils.showShortToastMsg(activity, lastResult.getMessage());
            if(lastResult.OK())
            {
                Intent intent = new Intent();
                intent.setAction("yx.nianjia.com.cn.MOMENT");
                intent.putExtra("action", 131082);
                intent.putExtra("fsid", activity.tweet.optInt("fs_id", 0));
                intent.putExtra("tweetid", activity.articleId);
                activity.sendBroadcast(intent);
                activity.finish();
            }
            break;

        case 131083: 
            lastResult = (Result)message.obj;
            AppUtils.showShortToastMsg(activity, lastResult.getMessage());
            if(lastResult.OK())
            {
                // On OK the article is reloaded, the keyboard is hidden from commentInput, the
                // comment dialog is dismissed, and the new JSON from the Result is broadcast as
                // "tweet".
                activity.loadArticle(activity.articleId, true);
                activity.commentInput.clearFocus();
                activity.sendButton.requestFocus();
                InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmethodmanager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 2);
                activity.commentDialog.dismiss();
                JSONObject jsonobject = (JSONObject)lastResult.getObject();
                Intent intent1 = new Intent();
                intent1.setAction("yx.nianjia.com.cn.MOMENT");
                intent1.putExtra("action", 131083);
                intent1.putExtra("fsid", activity.tweet.optInt("fs_id", 0));
                intent1.putExtra("tweet", jsonobject.toString());
                activity.sendBroadcast(intent1);
            }
            // Runs whatever the outcome, so the send button's label set when sending is restored.
            activity.sendButton.setText("\u53D1\u9001");
            activity.sendButton.setClickable(true);
            break;

        case 131084: 
            lastResult = (Result)message.obj;
            AppUtils.showShortToastMsg(activity, lastResult.getMessage());
            if(lastResult.OK())
            {
                // 131084 reloads and broadcasts like 131083 but leaves the input and the dialog
                // alone.
                activity.loadArticle(activity.articleId, true);
                JSONObject jsonobject1 = (JSONObject)lastResult.getObject();
                Intent intent2 = new Intent();
                intent2.setAction("yx.nianjia.com.cn.MOMENT");
                intent2.putExtra("action", 131084);
                intent2.putExtra("fsid", activity.tweet.optInt("fs_id", 0));
                intent2.putExtra("tweet", jsonobject1.toString());
                activity.sendBroadcast(intent2);
            }
            break;
        }
    }
}
