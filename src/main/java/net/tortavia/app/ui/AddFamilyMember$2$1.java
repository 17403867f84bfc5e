package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for adding a family member: the family, the member's phone number and the relation
 * shown for them.
 */
class AddFamilyMember$2$1 extends HashMap<String, String> {
	final AddFamilyThread this$1;

	AddFamilyMember$2$1(AddFamilyThread thread, String fsId, String mobile, String relation) {
		this.this$1 = thread;
		put("action", "addmember");
		put("userid", String.valueOf(this.this$1.owner.appContext.getUserId()));
		put("fs_id", fsId);
		put("mobile", mobile);
		put("guanxi", relation);
	}
}
