/*
 * Opens PostDetails for a tapped topic row, passing the row id as the article id and the row
 * view's Integer tag as the type.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener
    implements AdapterView.OnItemClickListener
{

    final TopicSter activity;

    TopicItemClickListener(TopicSter ster)
    {
        activity = ster;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Rows whose id is 0 or negative open nothing.
        if(l > 0L)
        {
            Intent intent = new Intent(activity, PostDetails.class);
            intent.putExtra("fsArtId", (int)l);
            intent.putExtra("fsType", ((Integer)view.getTag()).intValue());
            activity.startActivity(intent);
        }
    }
}
