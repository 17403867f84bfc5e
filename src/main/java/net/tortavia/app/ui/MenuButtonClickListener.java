/*
 * Click listener for one bottom menu button of SubscribeActivity, driven by the button's JSON.
 * Type view opens its url in the details screen and type click does nothing. Any other type shows
 * its sub_button entries in a popup placed just above the button.
 */
package net.tortavia.app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONObject;

class MenuButtonClickListener implements View.OnClickListener {
	
	final SubscribeActivity activity;
	private final JSONObject menuItem;
	private final int index;
	
	MenuButtonClickListener(SubscribeActivity activity, JSONObject menuItem, int index)
	{
		this.activity = activity;
		this.menuItem = menuItem;
		this.index = index;
	}

	@Override
	public void onClick(final View v) {
		// 其他按钮点击事件
		if (menuItem.optString("type", "").equals("view")) {
			SubscribeActivity.callOpenDetails(activity, menuItem.optString("url",""));
		} else if (menuItem.optString("type", "").equals("click")) {
		} else {
			// Buttons with no sub_button array, or an empty one, do nothing.
			if (menuItem.optJSONArray("sub_button") != null
					&& menuItem.optJSONArray("sub_button").length() > 0) {
				// 如果当前按钮有子按钮
				final PopupWindow popupWindow = SubscribeActivity.callCreatePopupWindow(activity,
						activity.infoViews[index].getWidth(),
						activity.infoViews[index].getHeight(), menuItem
								.optJSONArray("sub_button"));
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// Subtracting the popup height from the button's screen y puts the popup's
					// bottom edge at the button's top; e.g. y 1800 and height 300 place it at
					// 1500.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
							location[0], location[1]
									- popupWindow.getHeight());
				}
			}
		}
	}
}
