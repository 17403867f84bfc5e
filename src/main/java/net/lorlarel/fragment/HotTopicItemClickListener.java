/*
 * Opens PostDetails for a tapped hot-article row, sending the row id as "fsArtId" and a fixed
 * "fsType" of 0.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.PostDetails;

class HotTopicItemClickListener implements AdapterView.OnItemClickListener {
    final HotTopicFragment fragment;

    HotTopicItemClickListener(HotTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only rows with a positive id open a detail screen.
        if (id > 0) {
            Intent intent = new Intent(fragment.context, PostDetails.class);
            // The long id is cast to int, so ids above Integer.MAX_VALUE would wrap.
            intent.putExtra("fsArtId", (int)id);
            intent.putExtra("fsType", 0);
            fragment.startActivity(intent);
        }
    }
}
