/*
 * Item-click callback for ImageShower whose onItemClick is empty, so taps on items do nothing.
 */
package net.tortavia.app.ui;

import net.velsaro.app.adapter.ItemClickListener;

class ImageShowerCallback implements ItemClickListener {

	final ImageShower shower;

    /**
     * The Constructor.
     */
    ImageShowerCallback(ImageShower shower) {
    	this.shower = shower;
    }

    /**
     * @see net.velsaro.app.adapter.ItemClickListener#onItemClick(int)
     */
    @Override
    public void onItemClick(final int position) {
    }
}
