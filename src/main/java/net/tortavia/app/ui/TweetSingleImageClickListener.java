/*
 * Opens ImageShower on the one image whose URL is stored as the clicked view's String tag, at
 * position 0.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class TweetSingleImageClickListener
    implements View.OnClickListener
{

    final TweetDetailsNew activity;

    TweetSingleImageClickListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onClick(View view)
    {
        ArrayList<String> arraylist = new ArrayList<String>();
        String s = (String)view.getTag();
        // A "_100." marker is swapped for "_550.", e.g. img_100.jpg becomes img_550.jpg; other
        // URLs pass unchanged.
        if(s.contains("_100."))
            arraylist.add(s.replace("_100.", "_550."));
        else
            arraylist.add(s);
        Intent intent = new Intent(activity, ImageShower.class);
        intent.putStringArrayListExtra("images", arraylist);
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }

}
