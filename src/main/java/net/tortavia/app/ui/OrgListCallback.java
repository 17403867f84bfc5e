/*
 * Parameters for delmember: the logged-in user and the member reached through the listener chain
 * to the family screen.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class OrgListCallback extends HashMap
{

    final OrgListLoader loader;

    OrgListCallback(OrgListLoader orglistloader)
    {
        super();
        loader = orglistloader;
        put("action", "delmember");
        put("userid", orglistloader.delConfirmListener.actionListener.holder.family.appContext.getUserId());
        // optInt gives 0 when mem_userid is absent or not a number.
        put("fs_mem_id", orglistloader.delConfirmListener.actionListener.holder.family.member.optInt("mem_userid"));
    }
}
