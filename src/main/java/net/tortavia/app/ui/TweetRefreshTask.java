/*
 * Re-posts the article's page-1 query off the main thread and returns the Result to
 * TweetDetailsNew's handler as 131084, where an OK result reloads the article and is broadcast.
 * The "listart" parameters are set inline, and TweetLoveParams is merged in with putAll.
 */
package net.tortavia.app.ui;

import android.os.Message;

class TweetRefreshTask
    implements Runnable
{

    final TweetDetailsNew activity;

    TweetRefreshTask(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void run()
    {
        // Always fetches page 1 and replies with 131084; obj stays null if postForResult throws.
        Message message = activity.handler.obtainMessage(131084);
        VelsaroParamsWithLdua parameters = new VelsaroParamsWithLdua(activity.appContext) {

            protected void addParams()
            {
                super.addParams();
                params.put("admin", "listart");
                params.put("mem_id", activity.appContext.getUserId());
                params.put("art_id", activity.articleId);
                // pageth is fixed at 1 here, unlike TweetDetailsLoadTask, which sends its page
                // index.
                params.put("pageth", 1);
            }
        };
        parameters.putAll(new TweetLoveParams(this));
        try
        {
            // "artJson" is passed to postForResult as its last argument.
            message.obj = activity.appContext.postForResult("http://app.example/action/json_201411/jigou.jsp", parameters, "artJson");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        activity.handler.sendMessage(message);
    }

}
