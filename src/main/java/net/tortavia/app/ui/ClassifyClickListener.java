/*
 * Switches the post details between three comment views, lookType 0, 1 and 2, from the classify
 * popup. Each new choice resets to page 1, reloads with message code 131073 and updates the title.
 * The popup is dismissed whatever was clicked.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class ClassifyClickListener implements View.OnClickListener {

	final PostDetails details;
	
	ClassifyClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.classify_tv_all:
			// Picking the view already shown skips the reload and the title change; the popup
			// still closes below.
			if(details.lookType != 0){
				details.lookType = 0;
				details.page = 1;
				details.loadDetail(false, 131073);
				details.titleView.setText("全部");
			}
			break;
		case R.id.classify_tv_bolgger:
			if(details.lookType != 1){
				details.lookType = 1;
				details.page = 1;
				details.loadDetail(false, 131073);
				details.titleView.setText("楼主");
			}
			break;
		case R.id.classify_tv_newest:
			if(details.lookType != 2){
				details.lookType = 2;
				details.page = 1;
				details.loadDetail(false, 131073);
				details.titleView.setText("最新");
			}
			break;
		}
		details.classifyPopup.dismiss();
	}

}
