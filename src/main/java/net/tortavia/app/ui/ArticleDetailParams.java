/*
 * Request parameters asking for one article's detail with all pictures, using the loader's user id
 * and the given message id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ArticleDetailParams extends HashMap{
	final SmallTalkDetailsLoader loader;

	ArticleDetailParams(SmallTalkDetailsLoader loader, int msgId) {
		super();
		this.loader = loader;
		this.put("action", "getartdetail");
		this.put("userid", loader.details.appContext.getUserId());
		this.put("fs_art_id", msgId);
		this.put("pic", "all");
	}
}
