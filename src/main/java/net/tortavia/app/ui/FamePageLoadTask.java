/*
 * Background job that fetches one page of the HealthFame list for a keyword and posts the reply to
 * uiHandler. The first page is posted as 101 and later pages as 202.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FamePageLoadTask implements Runnable {
	private final boolean refresh;
	private final String keyword;
	private final int page;
	final HealthFame fame;

	FamePageLoadTask(HealthFame fame, boolean refresh, String keyword, int page) {
		this.fame = fame;
		this.refresh = refresh;
		this.keyword = keyword;
		this.page = page;
	}

	public void run() {
		fame.isLoading = true;
		Message m = new Message();
		try {
			// page is zero-based here, but the fetch takes it one-based: page 0 requests page 1.
			m.obj = fame.fetchList(refresh, keyword, page + 1);
			if (page == 0) { // 下拉
				m.what = 101;
			} else { // 上滑
				m.what = 202;
			}
		} catch (Exception e) {
			// On failure the message still goes out with what 0, so the handler closes the refresh
			// indicators.
			e.printStackTrace();
		}
		fame.uiHandler.sendMessage(m);
	}
}
