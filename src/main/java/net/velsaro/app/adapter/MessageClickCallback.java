/*
 * Callback that receives the group and child index of a clicked message in a grouped list.
 */
package net.velsaro.app.adapter;

public interface MessageClickCallback {
	public void onMessageClick(int groupPosition, int childPosition);
}
