/*
 * Click listener held by a TijianIntroAdapter; any click opens TijianTable, using the adapter's
 * owning activity as context and launcher.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class TijianIntroTableClickListener implements View.OnClickListener {
    final TijianIntroAdapter owner;

    TijianIntroTableClickListener(final TijianIntroAdapter outer) {
    	owner = outer;
    }
    
	@Override
	public void onClick(View view) {
		Intent myIntent = new Intent(owner.owner.context, TijianTable.class);
		owner.owner.startActivity(myIntent);
	}
}
