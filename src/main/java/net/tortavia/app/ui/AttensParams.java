/*
 * Parameters for one page of the userfriend list of the attens screen's user, with pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class AttensParams extends HashMap
{

    final AttensLoader loader;

    AttensParams(AttensLoader attensloader, int i)
    {
        super();
        loader = attensloader;
        put("action", "userfriend");
        put("userid", attensloader.attens.userId);
        // The page number i goes in unchanged.
        put("pages", i);
        put("pic", "all");
    }
}
