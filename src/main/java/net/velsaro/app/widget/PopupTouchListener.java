/*
 * Touch handler on the popup's content view that dismisses the ActionPopupWindow when a touch is
 * released above the content's top edge.
 */
package net.velsaro.app.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final ActionPopupWindow popup;
    
    PopupTouchListener(ActionPopupWindow mpopup)
    {
    	super();
    	popup = mpopup;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
		int top = popup.contentView.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
		}
		// Returning true consumes every touch, including touches that do not dismiss the popup.
		return true;
	}
}
