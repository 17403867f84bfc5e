/*
 * Click listener tied to SterFragment whose onClick reads the view id and takes no further action.
 */
package net.lorlarel.fragment;

import android.view.View;

class SterClickListener implements View.OnClickListener
{
	final SterFragment fragment;
	
	SterClickListener(SterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		v.getId();
	}
}
