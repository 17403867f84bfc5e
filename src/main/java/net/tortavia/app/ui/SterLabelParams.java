/*
 * Builds the setFriendsterTag request map from a SterLabelSubmitRunnable: the user id, the
 * circle's fs_id (0 if absent) and the runnable's labelText as fs_tag.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SterLabelParams extends HashMap<String, Object> {
	
		final SterLabelSubmitRunnable runnable;
		
		SterLabelParams(SterLabelSubmitRunnable runnable) {
			this.runnable = runnable;
			put("action", 	"setFriendsterTag");
			put("userid", 	runnable.label.appContext.getUserId());
			put("fs_id", 	runnable.label.sterInfo.optInt("fs_id"));
			put("fs_tag", 	runnable.labelText);
		};
}
