/*
 * Forwards a click on the dialog button to the owner's OnStepClickListener, passing the view's
 * tag, and does nothing when no listener is set.
 */
package net.velsaro.app.widget;

import android.view.View;

class StepButtonListener implements View.OnClickListener
{
	final StepProgressDialog owner;
	
	StepButtonListener(StepProgressDialog owner)
	{
		this.owner = owner;
	}
	
	public void onClick(View v) {
		 if(owner.listener != null)
			 owner.listener.onClick((String)v.getTag());
	}	
}
