/*
 * Opens the Guanai screen from MyFamilyHealthActivity when the view is clicked.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class GuanaiClickListener implements View.OnClickListener {

	final MyFamilyHealthActivity activity;

	GuanaiClickListener(MyFamilyHealthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A new activity is started on each click, and nothing is passed in the intent.
		activity.startActivity(new Intent(activity, Guanai.class));
	}

}
