package net.tortavia.app.ui;

import java.util.HashMap;

class MyFamily$11$1$1$1$1 extends HashMap
{

    final OrgListLoader loader;

    MyFamily$11$1$1$1$1(OrgListLoader orglistloader)
    {
        super();
        loader = orglistloader;
        put("action", "delmember");
        // The member id is read from family.member when this map is built. It must already hold
        // the member to delete.
        put("userid", orglistloader.owner.parent.longClickListener.family.appContext.getUserId());
        put("fs_mem_id", orglistloader.owner.parent.longClickListener.family.member.optInt("mem_userid"));
    }
}
