/*
 * Loads one page of an article's details off the main thread and replies with 131081 to
 * TweetDetailsNew's handler. The request names the "listart" action with user, articleId and page,
 * and TweetArticleParams is merged into it; obj holds loadJson's result, or null if loadJson
 * threw.
 */
package net.tortavia.app.ui;

import android.os.Message;

class TweetDetailsLoadTask
    implements Runnable
{

    final TweetDetailsNew activity;
    private final int pageIndex;
    private final boolean useCache;

    TweetDetailsLoadTask(TweetDetailsNew tdn, int i, boolean flag)
    {
        activity = tdn;
        pageIndex = i;
        useCache = flag;
    }

    @Override
    public void run()
    {
        VelsaroParameters parameters = new VelsaroParameters() {

            protected void addParams()
            {
                super.addParams();
                params.put("admin", "listart");
                params.put("mem_id", activity.appContext.getUserId());
                params.put("art_id", activity.articleId);
                params.put("pageth", pageIndex);
            }
        };
        parameters.putAll(new TweetArticleParams(this, activity.articleId));
        // e.g. user 42 and article 1 give "getartdetail42_1".
        String s = "getartdetail" + activity.appContext.getUserId() + "_" + pageIndex;
        Message message = activity.handler.obtainMessage(131081);
        try
        {
            message.obj = activity.appContext.loadJson(s, "http://app.example/action/json_201411/jigou.jsp", useCache, parameters);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Sent even after a failure; the handler then shows the load-failed text for the null obj.
        activity.handler.sendMessage(message);
    }

}
