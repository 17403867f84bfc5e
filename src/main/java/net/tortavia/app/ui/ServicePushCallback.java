/*
 * Parameters for getfuwu for the family screen's logged-in user, with pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class ServicePushCallback extends HashMap
{

    final ServicePushLoader loader;

    ServicePushCallback(ServicePushLoader servicepushloader)
    {
        super();
        loader = servicepushloader;
        put("action", "getfuwu");
        put("userid", servicepushloader.family.appContext.getUserId());
        put("pic", "all");
    }
}
