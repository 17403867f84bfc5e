/*
 * Background runnable that fetches one page of the homepage user's detail JSON through the app
 * loader and posts it to the homepage handler under the requested code.
 */
package net.tortavia.app.ui;

import android.os.Message;

class PersonalHomepageLoadTask implements Runnable {

	final PersonalHomepage homepage;
	private final int requestWhat;
	private final boolean useCache;

	PersonalHomepageLoadTask(PersonalHomepage homepage, int requestWhat, boolean useCache) {
		this.homepage = homepage;
		this.requestWhat = requestWhat;
		this.useCache = useCache;
	}

	@Override
	public void run() {
		Message msg = homepage.handler.obtainMessage(requestWhat);
		UserDetailParams restHandler = new UserDetailParams(this);
		// E.g. user 42 on page 2 gives "getUserDetail42_2".
		String key = "getUserDetail" + homepage.userId + "_" + homepage.pageNum;
		try {
			msg.obj = homepage.app.loadJson(key, "http://api.example/action/json_201411/guanai_quanzi.jsp",
					useCache, restHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted even when loadJson throws, leaving obj null.
		homepage.handler.sendMessage(msg);

	}
}
