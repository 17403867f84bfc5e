/*
 * Parameters for a send: the caller's action, page index, text and action type, plus the owner's
 * uid, banjiid and waibao_id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class JsonUploadParams extends HashMap {
	final JsonUploadThread outer;

	JsonUploadParams(JsonUploadThread thread, String action, int count, String function, String action_type) {
		super();
		this.outer = thread;
		put("action", action);
		put("pageIndex", count);
		put("uid", thread.owner.userId);
		put("banjiid", thread.owner.currentUser.getBanjiid());
		put("waibao_id", thread.owner.currentUser.getWaibao_id());
		put("sendtext", function);
		put("action_type", action_type);

		// With null or empty uploadParams, filenum is left out of the map, not sent as 0.
		if (thread.owner.uploadParams != null && thread.owner.uploadParams.size() > 0)
			put("filenum", thread.owner.uploadParams.size());
	}
}
