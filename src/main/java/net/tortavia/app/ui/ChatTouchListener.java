/*
 * When the user touches elsewhere, this listener hides the soft keyboard on finger-down and closes
 * a visible emoji panel on any action. It returns false so the touched view still gets the event.
 */
package net.tortavia.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 当软盘弹出状态时，点击其它地区，软盘消失
 * 
 *
 */
public final class ChatTouchListener implements View.OnTouchListener {
	
	final DoctorChatContent content;

	public ChatTouchListener(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			content.hideIMM(v);
		}
		if (content.emojiLayout != null && content.emojiLayout.isShown()) {
			content.emojiLayout.setVisibility(View.GONE);
		}
		return false;
	}
	
}
