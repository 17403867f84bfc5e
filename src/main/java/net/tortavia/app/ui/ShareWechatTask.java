package net.tortavia.app.ui;

/**
 * Sends the post to a WeChat chat as a link to its page, titled by the post.
 */
class ShareWechatTask implements Runnable {
	final ShareClickListener owner;

	ShareWechatTask(ShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.details.wxApi.sendReq(WechatWebpage.request(
				owner.details.detail.optString("urladdress", "http://app.example/down.html"),
				owner.details.detail.optString("article_title"), owner.details.detail.optString("content")));
	}
}
