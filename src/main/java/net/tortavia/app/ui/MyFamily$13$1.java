package net.tortavia.app.ui;

import java.util.HashMap;

class MyFamily$13$1 extends HashMap
{

    final ServicePushLoader loader;

    MyFamily$13$1(ServicePushLoader servicepushloader)
    {
        super();
        loader = servicepushloader;
        put("action", "getfuwu");
        // Fetches the logged-in user's services with all pictures.
        put("userid", servicepushloader.family.appContext.getUserId());
        put("pic", "all");
    }
}
