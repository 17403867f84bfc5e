package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class TijianIntroTableClickListener implements View.OnClickListener {
    final TijianIntro.TijianIntroAdapter owner;

    TijianIntroTableClickListener(final TijianIntro.TijianIntroAdapter outer) {
    	owner = outer;
    }
    
	@Override
	public void onClick(View view) {
		// Starts TijianTable using the enclosing TijianIntro's context.
		Intent myIntent = new Intent(owner.outer.context, TijianTable.class);
		owner.outer.startActivity(myIntent);
	}
}
