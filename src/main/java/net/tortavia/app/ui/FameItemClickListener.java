/*
 * Opens HealthFameCout for a tapped HealthFame list row. It copies the row's "content", "bigfile",
 * "jg_id" and "newstitle" strings from newsList into the intent extras.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FameItemClickListener implements AdapterView.OnItemClickListener {
	final HealthFame fame;

	FameItemClickListener(HealthFame fame) {
		this.fame = fame;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		// Adapter positions run one ahead of newsList, so tapping position 1 reads entry 0.
		HashMap<String, String> map = fame.newsList.get(position - 1);
		Intent i = new Intent(fame, HealthFameCout.class);
		i.putExtra("content", map.get("content"));
		i.putExtra("bigfile", map.get("bigfile"));
		i.putExtra("jg_id", map.get("jg_id"));
		i.putExtra("newstitle", map.get("newstitle"));
		fame.startActivity(i);
	}
}
