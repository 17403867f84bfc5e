/*
 * Closes the ImageShower activity by calling finish on it when the view it listens to is tapped.
 */
package net.tortavia.app.ui;

import android.view.View;

class ImageShowerCloseListener implements View.OnClickListener {

	final ImageShower shower;

    /**
     * The Constructor.
     */
    ImageShowerCloseListener(ImageShower shower) {
    	this.shower = shower;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
    	shower.finish();
    }
}
