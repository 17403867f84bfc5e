/*
 * Click listener for one row of a sub-menu popup: it closes the popup, then opens the row's url in
 * the details screen when its type is view.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONArray;

class PopupMenuItemClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	private final PopupWindow popup;
	private final JSONArray items;
	private final int position;
	
	PopupMenuItemClickListener(SubscribeActivity activity, PopupWindow popup, JSONArray items, int position)
	{
		this.activity = activity;
		this.popup = popup;
		this.items = items;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first closes the popup even when the row has no action.
		popup.dismiss();
		if(items.optJSONObject(position).optString("type","").equals("view"))
		{
			SubscribeActivity.callOpenDetails(activity, items.optJSONObject(position).optString("url", ""));
		}
		else if(items.optJSONObject(position).optString("type","").equals("click"))
		{
		}
	}
}
