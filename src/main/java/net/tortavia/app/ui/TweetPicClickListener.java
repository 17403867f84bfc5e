/*
 * Opens ImageShower on the article's pictures, taken from file_path in picArr, starting at the
 * tapped image.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;

class TweetPicClickListener
    implements View.OnClickListener
{

    final TweetDetailsNew activity;

    TweetPicClickListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onClick(View view)
    {
        int i = 0;
        JSONArray jsonarray = activity.tweet.optJSONArray("picArr");
        ArrayList<String> arraylist = new ArrayList<String>();
        String s;
        // Only the first 9 pictures are listed.
        for(int j = 0; j < jsonarray.length() && j < 9; j++)
        {
            s = jsonarray.optJSONObject(j).optString("file_path", "http://app.example");
            if(s == null || s.equals("") || !s.startsWith("http://"))
                s = "http://app.example";
            // E.g. p_100.png is listed as p_550.png.
            if(s.contains("_100."))
                arraylist.add(s.replace("_100.", "_550."));
            else
                arraylist.add(s);
        }

        Intent intent = new Intent(activity, ImageShower.class);
        intent.putStringArrayListExtra("images", arraylist);
        do
        {
            if(i >= activity.imageViewIds.length)
                break;
            // The position is the index of the tapped view's id in imageViewIds; no match leaves
            // it unset.
            if(view.getId() == activity.imageViewIds[i])
            {
                intent.putExtra("position", i);
                break;
            }
            i++;
        } while(true);
        activity.startActivity(intent);
    }

}
