/*
 * Click listener for SystemMessage2 whose behaviour is picked by an action code fixed at
 * construction; only code 1 does anything, closing the screen.
 */
package net.tortavia.app.ui;

import android.view.View;

class SystemMessage2ClickListener implements View.OnClickListener {
    final SystemMessage2 owner;
    
    private final int action;
    
    SystemMessage2ClickListener(final SystemMessage2 outer, 
    		final int action) {
    	owner = outer;
    	
    	this.action = action;
    }
	@Override
	public void onClick(View view) {
		if (action == 1) {
			owner.finish();
		}
	}

}
