/*
 * Opens the add-family-member screen when the button is tapped, and passes along the family id of
 * the index activity.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

class AddFamilyMemberButtonListener implements View.OnClickListener
{
	final IndexActivity activity;

	AddFamilyMemberButtonListener(IndexActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Reads fsId at the moment of the tap, so the screen gets the activity's current value.
	 */
	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, AddFamilyMember.class);
		intent.putExtra("fsid", this.activity.fsId);
		this.activity.startActivity(intent);
	}
}
