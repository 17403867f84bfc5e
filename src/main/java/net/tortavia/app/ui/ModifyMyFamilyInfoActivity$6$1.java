package net.tortavia.app.ui;

import java.util.HashMap;

import net.tortavia.app.ui.util.HeightFormat;

/**
 * Parameters for loading one member's details. sign is the logged-in user id joined with the
 * hashed stored password ("0" if unset), hashed again and lowercased.
 */
class ModifyMyFamilyInfoActivity$6$1 extends HashMap<String, String> {
    final UserDataLoader this$1;

    ModifyMyFamilyInfoActivity$6$1(UserDataLoader userDataLoader) {
        this.this$1 = userDataLoader;
        put("action", "getfamilymemberinfo");
        put("userid", String.valueOf(this.this$1.activity.appCtx.getUserId()));
        put("mem_userid", String.valueOf(this.this$1.activity.userId));
        put("pic", "all");
        put("sign", HeightFormat.digest(this.this$1.activity.appCtx.getUserId() + HeightFormat.digest(this.this$1.activity.prefs.getString("pwd", "0")).toLowerCase()).toLowerCase());
    }
}
