/*
 * Closes the comment input when the index activity is tapped outside it, by hiding the mask, the
 * comment bar and the soft keyboard.
 */
package net.tortavia.app.ui;

import android.view.View;

class HideInputClickListener implements View.OnClickListener
{
	final IndexActivity activity;

	HideInputClickListener(IndexActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Does nothing when the comment layout is already hidden.
		if (activity.commentLayout.getVisibility() == View.VISIBLE)
		{
			activity.maskView.setVisibility(View.INVISIBLE);
			activity.commentLayout.setVisibility(View.GONE);
			// The window token comes from the comment EditText.
			activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEdit.getApplicationWindowToken(), 0);
		}
	}
}
