/*
 * Builds the getMemberList request map from the task's activity fsId as fs_id and the requested
 * page number as pages.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SterMemberPageParams extends HashMap<String, Object> { 	
	
	final MemberLoadTask task;

	SterMemberPageParams(MemberLoadTask task, int pageIndex) {
		this.task = task;
		put("action", 	"getMemberList");
		put("fs_id", 	task.member.fsId);
		put("pages", 	pageIndex);
	};
}
