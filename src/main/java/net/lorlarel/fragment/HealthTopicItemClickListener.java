/*
 * Opens SearchArticle for a tapped health-topic row, passing the row's "fs_tag" as the "label"
 * extra, read from the JSONObject stored as the row view's tag.
 */
package net.lorlarel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.tortavia.app.ui.SearchArticle;

import org.json.JSONObject;

class HealthTopicItemClickListener implements AdapterView.OnItemClickListener {
    final HealthTopicFragment fragment;

    HealthTopicItemClickListener(HealthTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only rows with a positive id open the search; any other tap is ignored.
        if (id > 0) {
            JSONObject jObj = (JSONObject) view.getTag();
            Intent intent = new Intent(fragment.context, SearchArticle.class);
            // Falls back to a fixed default label when the topic has no "fs_tag".
            intent.putExtra("label", jObj.optString("fs_tag", "\u5065\u5eb7"));
            fragment.startActivity(intent);
        }
    }
}
