/*
 * Builds a popup from the doctorchat_content_dialog layout and hands clicks on its one button,
 * btn_item, to a listener supplied by the creating activity. The window wraps its content, takes
 * focus, uses the mystyle animation and has a fully transparent background.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import yx.nianjia.com.cnn.R;

public class ChatContentPopup extends PopupWindow {

	private Button itemButton;
	private View contentView;

	/**
	 * The listener l is attached straight to btn_item, so what a tap does, including whether this
	 * popup closes, is decided entirely by the caller.
	 */
	public ChatContentPopup(Activity context, View.OnClickListener l) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.doctorchat_content_dialog, null);
		int height = context.getWindowManager().getDefaultDisplay().getHeight();
		int width = context.getWindowManager().getDefaultDisplay().getWidth();

		itemButton = (Button) contentView.findViewById(R.id.btn_item);
		itemButton.setOnClickListener(l);

		// 設置PopupWindow的View
		this.setContentView(contentView);
		// 設置PopupWindow彈出窗體的寬
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 設置PopupWindow彈出窗體的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 設置PopupWindow彈出窗體可點擊
		this.setFocusable(true);
		// 設置PopupWindow彈出窗體動畫效果
		this.setAnimationStyle(R.style.mystyle);
		// 實例化一個透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 設置PopupWindow彈出窗體的背景
		this.setBackgroundDrawable(dw);
	}
}
