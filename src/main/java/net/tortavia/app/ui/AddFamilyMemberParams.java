package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for adding a family member: the family, the member's phone number and the relation
 * shown for them.
 */
class AddFamilyMemberParams extends HashMap<String, String> {
	final AddFamilyThread thread;

	AddFamilyMemberParams(AddFamilyThread thread, String fsId, String mobile, String relation) {
		this.thread = thread;
		put("action", "addmember");
		put("userid", String.valueOf(this.thread.owner.appContext.getUserId()));
		put("fs_id", fsId);
		put("mobile", mobile);
		put("guanxi", relation);
	}
}
