/*
 * On click, shows a short toast with the clicked view's id, using the adapter's context.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.tellatra.util.AppUtils;

/**
 * 图片点击处理类
 * 
 */
class ImageClickListener implements View.OnClickListener {
	final ImageAdapter adapter;

	ImageClickListener(ImageAdapter paramImageAdapter) {
		this.adapter = paramImageAdapter;
	}

	public void onClick(View view) {
		int i = view.getId();
		AppUtils.showShortToastMsg(adapter.context, "id:" + i);
	}
}
