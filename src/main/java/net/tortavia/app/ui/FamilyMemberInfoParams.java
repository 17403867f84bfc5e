/*
 * Parameters for getfamilymemberinfo, every value a String, signed with the user id and the stored
 * password.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

import net.tortavia.app.ui.util.HeightFormat;

class FamilyMemberInfoParams extends HashMap<String, String> {
    final UserDataLoader loader;

    FamilyMemberInfoParams(UserDataLoader userDataLoader) {
        this.loader = userDataLoader;
        put("action", "getfamilymemberinfo");
        put("userid", String.valueOf(this.loader.activity.appCtx.getUserId()));
        put("mem_userid", String.valueOf(this.loader.activity.userId));
        put("pic", "all");
        // sign is digest(userId + lowercase digest(pwd)), then lowercased; with no stored pwd, the
        // text "0" is digested in its place.
        put("sign", HeightFormat.digest(this.loader.activity.appCtx.getUserId() + HeightFormat.digest(this.loader.activity.prefs.getString("pwd", "0")).toLowerCase()).toLowerCase());
    }
}
