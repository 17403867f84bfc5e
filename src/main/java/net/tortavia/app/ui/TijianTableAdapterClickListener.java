/*
 * Click listener held by a TijianTableAdapter; its onClick has no body, so clicks do nothing.
 */
package net.tortavia.app.ui;

import android.view.View;

class TijianTableAdapterClickListener implements View.OnClickListener {
    final TijianTableAdapter owner;

    TijianTableAdapterClickListener(final TijianTableAdapter outer) {
    	owner = outer;
    }
    
	@Override
	public void onClick(View v) {
	}

}
