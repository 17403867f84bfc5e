/*
 * Reports an action code performed on a list item's view and position.
 */
package net.tortavia.app.listener;

import android.view.View;

public interface ItemActionListener {
	public void onItemAction(View v, int position, int action);
}
