/*
 * Callback that reports a clicked item by its adapter position.
 */
package net.velsaro.app.adapter;

public interface ItemClickListener {
	void onItemClick(int position);
}
