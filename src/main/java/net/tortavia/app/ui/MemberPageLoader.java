package net.tortavia.app.ui;

import android.os.Message;

class MemberPageLoader implements Runnable {
	final FriendSterMember owner;
	private final int pageIndex;
	private final boolean forceRefresh;

	MemberPageLoader(FriendSterMember owner, int pageIndex, boolean forceRefresh) {
		this.owner = owner;
		this.pageIndex = pageIndex;
		this.forceRefresh = forceRefresh;
	}

	public void run() {
		FriendSterMemberParams listener = new FriendSterMemberParams(
				this, pageIndex);

		// fsId and page are joined with a separator, so fsId 12 with page 3 and fsId 1
		// with page 23 give distinct keys.
		String cacheKey = "getstermember" + owner.fsId + "_" + pageIndex;
		Message msg = owner.handler.obtainMessage(0x20009);
		try {
			msg.obj = owner.appContext.loadJson(cacheKey,
					"http://service.example/action/json_201411/jigou.jsp",
					forceRefresh, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even on failure, with obj left null.
		owner.handler.sendMessage(msg);
	}
}
