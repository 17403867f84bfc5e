/*
 * Opens PersonalHomepage for a tapped celebrity, passing the row id as an int "userID" extra. Rows
 * whose id is zero or negative do nothing.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点列表项名人堂
 */
class CelebrityListItemClickListener implements AdapterView.OnItemClickListener {
    final CelebrityList list;

    CelebrityListItemClickListener(CelebrityList list) {
        this.list = list;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (paramLong > 0L) {
            Intent localIntent = new Intent(list, PersonalHomepage.class);
            // The key is spelled "userID" here but "userid" for MyProfile, so each screen reads
            // its own spelling.
            localIntent.putExtra("userID", (int) paramLong);
            list.startActivity(localIntent);
        }
    }
}
