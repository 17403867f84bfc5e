/*
 * Parameters for the getFavoritesList request of the collection screen's user.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CollectionParams extends HashMap
{

    final CollectionLoader loader;

    CollectionParams(CollectionLoader collectionloader)
    {
        super();
        loader = collectionloader;
        put("action", "getFavoritesList");
        put("userid", collectionloader.collection.userId);
        // The page is read once when the map is built, so a later page needs a new map.
        put("pages", collectionloader.collection.page);
    }
}
