/*
 * Opens TweetDetailsNew for a tapped row, passing the row view's tag as the "tweet" extra; rows
 * whose view has no tag are ignored. The tag must be a String, or the cast throws
 * ClassCastException.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotEventsItemClickListener implements AdapterView.OnItemClickListener {

    final HotEvents events;

    HotEventsItemClickListener(HotEvents events) {
        this.events = events;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            if (view.getTag() != null) {
                    Intent intent = new Intent(events, TweetDetailsNew.class);
                    intent.putExtra("tweet", (String) view.getTag());
                    events.startActivity(intent);
            }
    }
}
