/*
 * Request parameters for the getfamily action, keeping its FamilyPushLoader; the user id is read
 * once, when the map is built.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FamilyPushCallback extends HashMap
{

    final FamilyPushLoader loader;

    FamilyPushCallback(FamilyPushLoader familypushloader)
    {
        super();
        loader = familypushloader;
        put("action", "getfamily");
        // Fetches the logged-in user's family with all pictures.
        put("userid", familypushloader.family.appContext.getUserId());
        put("pic", "all");
    }
}
