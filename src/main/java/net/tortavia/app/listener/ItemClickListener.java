/*
 * Reports a click on a list item's view at a given position.
 */
package net.tortavia.app.listener;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(View v, int position);
}
