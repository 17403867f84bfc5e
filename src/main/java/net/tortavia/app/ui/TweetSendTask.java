/*
 * Sends a comment from its TweetSendClickListener off the main thread. The "addartreview"
 * parameters carry the user, articleId as f_fsart_m1 and the listener's content as reviewtext,
 * with TweetCommentParams merged in; the Result goes to the activity's handler as 131083.
 */
package net.tortavia.app.ui;

import android.os.Message;

class TweetSendTask
    implements Runnable
{

    final TweetSendClickListener listener;

    TweetSendTask(TweetSendClickListener sendClickListener)
    {
        listener = sendClickListener;
    }

    @Override
    public void run()
    {
        Message message = listener.activity.handler.obtainMessage(131083);
        VelsaroParamsWithLdua parameters = new VelsaroParamsWithLdua(listener.activity.appContext) {

            protected void addParams()
            {
                super.addParams();
                params.put("admin", "addartreview");
                params.put("mem_id", listener.activity.appContext.getUserId());
                params.put("f_fsart_m1", listener.activity.articleId);
                // content is read when the parameters are built, from the listener copy made at
                // the click.
                params.put("reviewtext", listener.content);
            }
        };
        parameters.putAll(new TweetCommentParams(this));
        try
        {
            // Posts the trimmed comment against articleId, with "artJson" as the last argument to
            // postForResult.
            message.obj = listener.activity.appContext.postForResult("http://app.example/action/json_201411/jigou.jsp", parameters, "artJson");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        listener.activity.handler.sendMessage(message);
    }

}
