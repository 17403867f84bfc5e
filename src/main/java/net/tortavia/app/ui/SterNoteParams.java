/*
 * Builds the setFriendsterNote request map from the activity reached through a NoteSubmitTask: the
 * user id, the circle's fs_id (0 if absent) and the already URL-encoded noteText as fs_note.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SterNoteParams extends HashMap<String, Object> {
	
		final NoteSubmitTask task;
		
		SterNoteParams(NoteSubmitTask task) {
			this.task = task;
			put("action", 	"setFriendsterNote");
			put("userid", 	task.note.appContext.getUserId());
			put("fs_id", 	task.note.sterInfo.optInt("fs_id"));
			put("fs_note", 	task.note.noteText);
		};
}
