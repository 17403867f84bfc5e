/*
 * Share popup handler: it checks that WeChat is installed and supports the API, then starts a
 * background share either to a chat or to Moments.
 */
package net.tortavia.app.ui;

import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class ShareClickListener implements View.OnClickListener {

	final PostDetails details;
	
	ShareClickListener(PostDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		if(!details.wxApi.isWXAppInstalled() || !details.wxApi.isWXAppSupportAPI()){
			AppUtils.showShortToastText(details, "未安装微信或者微信不可用");
			details.sharePopup.dismiss();
		}else{
			switch(v.getId()){
			case R.id.share_pop_wechat:
				new Thread(new ShareWechatTask(this)).start();
				break;
			case R.id.share_pop_moment:
				// Sharing to Moments needs at least one picture; returning here leaves the popup
				// open.
				if(details.detail.optJSONArray("picArr").length()<1){
					AppUtils.showShortToastText(details, "没有图片，不能分享到朋友圈哦");
					return;
				}
				new Thread(new ShareMomentTask(this)).start();
				AppUtils.showShortToastText(details, "正在下载图片，请稍后");
				break;
			}
			// Closes the popup after every other tap, including unknown ids.
			details.sharePopup.dismiss();
		}
	}

}
