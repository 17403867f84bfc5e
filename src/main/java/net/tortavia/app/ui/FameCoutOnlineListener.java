/*
 * Click handler that opens HealthFameOnline from HealthFameCout. It hands that screen the "jg_id"
 * and "newstitle" values fixed when the listener was built, so each clickable view carries its own
 * pair.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class FameCoutOnlineListener implements View.OnClickListener {
	private final String newsTitle;
	private final String jgId;
	final HealthFameCout cout;

	FameCoutOnlineListener(HealthFameCout cout, String jgId, String newsTitle) {
		this.cout = cout;
		this.jgId = jgId;
		this.newsTitle = newsTitle;
	}

	public void onClick(View arg0) {
		Intent i = new Intent(cout, HealthFameOnline.class);
		i.putExtra("jg_id", jgId);
		i.putExtra("newstitle", newsTitle);
		cout.startActivity(i);
	}

}
