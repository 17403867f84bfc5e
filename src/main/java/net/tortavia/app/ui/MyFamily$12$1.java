package net.tortavia.app.ui;

import java.util.HashMap;

class MyFamily$12$1 extends HashMap
{

    final FamilyPushLoader loader;

    MyFamily$12$1(FamilyPushLoader familypushloader)
    {
        super();
        loader = familypushloader;
        put("action", "getfamily");
        // Fetches the logged-in user's family with all pictures.
        put("userid", familypushloader.family.appContext.getUserId());
        put("pic", "all");
    }
}
