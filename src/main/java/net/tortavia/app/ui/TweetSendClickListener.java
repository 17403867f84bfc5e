package net.tortavia.app.ui;

import android.view.View;

class TweetSendClickListener
    implements View.OnClickListener
{

    /**
     * Read by TweetSendTask on its own thread; each send gets its own listener holding the trimmed text of its click.
     */
    String content;
    final TweetDetailsNew activity;

    TweetSendClickListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onClick(View view)
    {
        content = activity.commentInput.getText().toString().trim();
        // Input that is blank after trimming sends nothing and leaves the button label unchanged.
        if(content != null && content.length() > 0)
        {
            activity.sendButton.setText("\u53D1\u9001\u4E2D");
            TweetSendClickListener sender = new TweetSendClickListener(activity);
            sender.content = content;
            (new Thread(new TweetSendTask(sender))).start();
        }
    }
}
