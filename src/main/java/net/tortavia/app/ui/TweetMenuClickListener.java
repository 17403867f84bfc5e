/*
 * Acts on the article menu: item 0 opens PostMoment in share mode with the article converted to a
 * Tweet, and item 1 starts a background download of its pictures through TweetImageLoader. Other
 * items do nothing.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Tweet;

import org.json.JSONArray;

class TweetMenuClickListener
    implements DialogInterface.OnClickListener
{

    final TweetDetailsNew activity;

    TweetMenuClickListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        case 0:
            {
                Intent intent = new Intent(activity, PostMoment.class);
                intent.putExtra("isShare", true);
                intent.putExtra("tweet", Tweet.fromJSONObject(activity.tweet));
                activity.startActivity(intent);
                break;
            }

        case 1:
            JSONArray jsonarray;
            if(activity.tweet != null && activity.tweet.has("picArr"))
                jsonarray = activity.tweet.optJSONArray("picArr");
            else
                jsonarray = null;
            // Item 1 needs at least one entry in picArr; without the key, or with an empty array,
            // only a toast is shown and no thread starts.
            if(jsonarray == null || jsonarray.length() < 1)
            {
                AppUtils.showShortToastMsg(activity, "\u53EA\u80FD\u5206\u4EAB\u56FE\u7247\u54E6");
                break;
            }
            (new Thread(new TweetImageLoader(this))).start();
            // This toast is shown right after the thread starts, so it appears before the download
            // ends.
            AppUtils.showShortToastMsg(activity, "\u6B63\u5728\u4E0B\u8F7D\u56FE\u7247\uFF0C\u8BF7\u7A0D\u540E\u3002");
            break;

        default:
            break;
        }
    }

}
