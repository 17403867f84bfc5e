/*
 * Builds one page's sterUserRelated parameters from the activity's userId and the given page
 * index, with pic="all".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class RelatedToMeParams extends HashMap {
	final RelatedToMeLoadRunnable runnable;

	RelatedToMeParams(RelatedToMeLoadRunnable runnable, int pageIndex) {
		this.runnable = runnable;
		this.put("action", "sterUserRelated");
		this.put("userid", runnable.relatedToMe.userId);
		this.put("pages", pageIndex);
		this.put("pic", "all");
	}
}
