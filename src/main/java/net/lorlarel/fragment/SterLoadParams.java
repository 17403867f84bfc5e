/*
 * Builds the request map for one page of a circle's posts: a fixed action plus the fragment's
 * forumId, lookType, user id, current page and URL-encoded tag name, all read when the map is
 * built.
 */
package net.lorlarel.fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class SterLoadParams extends HashMap {

	final SterLoadTask loadTask;

	SterLoadParams(SterLoadTask loadTask) throws UnsupportedEncodingException {
		super();

		this.loadTask = loadTask;

		put("action", "getFriendSterArticle");
		put("fs_id", this.loadTask.fragment.forumId);
		put("look_type", this.loadTask.fragment.lookType);
		put("userid", this.loadTask.fragment.appContext.getUserId());
		put("pages", this.loadTask.fragment.page);
		// Encoded as UTF-8 form data, so "a b" becomes "a+b". The checked
		// UnsupportedEncodingException from URLEncoder passes out through the constructor.
		put("fs_tag_name",
				URLEncoder.encode(this.loadTask.fragment.tagName, "utf-8"));
	}

}
