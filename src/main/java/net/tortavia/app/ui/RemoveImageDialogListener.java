/*
 * Confirms deletion of a photo in the topic editor. It finds the tapped button's index in
 * imageButtons, removes the file at the same index from imageFiles, and shifts later button
 * backgrounds one slot left. Buttons and files share indices, so button i shows file i.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import yx.nianjia.com.cnn.R;

/**
 * 发表朋友圈，删除照片
 */
class RemoveImageDialogListener implements DialogInterface.OnClickListener {
	final AddTopicActivity owner;
	private final View clickedView;
	
	RemoveImageDialogListener(AddTopicActivity owner, View clickedView) {
		this.owner = owner;
		this.clickedView = clickedView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 找到与这个图片按钮对应的图片文件并删除
		int i = 0;
		for (ImageButton btn : owner.imageButtons) {
			if (btn.getId() == clickedView.getId()) {
				owner.imageFiles.remove(i);
				break;
			}

			i++;
		}

		// 删除完一个图片后，后面的图片就要往前移动
		for (int j = i; j < owner.imageFiles.size(); j++) {
			owner.imageButtons[j].setBackgroundDrawable(owner.imageButtons[j + 1]
					.getBackground());

		}

		// 最后多出来一个图片按钮，用不上，所以隐藏掉
		owner.imageButtons[owner.imageFiles.size() + 1].setVisibility(View.INVISIBLE);

		// 重置最后一个图片按钮的背景
		owner.imageButtons[owner.imageFiles.size()]
				.setBackgroundResource(R.drawable.normal_press_transparent);

	}

}
