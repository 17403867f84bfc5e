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
		com.tencent.mm.sdk.a.t webpage = new com.tencent.mm.sdk.a.t();
		webpage.a = owner.details.detail.optString("urladdress", "http://app.example/down.html");
		com.tencent.mm.sdk.a.q msg = new com.tencent.mm.sdk.a.q(webpage);
		msg.b = owner.details.detail.optString("article_title");
		msg.c_3 = owner.details.detail.optString("content");
		com.tencent.mm.sdk.a.j req = new com.tencent.mm.sdk.a.j();
		req.a = "webpage" + System.currentTimeMillis();
		req.b = msg;
		owner.details.wxApi.a(req);
	}
}
