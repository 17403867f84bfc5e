/*
 * Request parameters with only the action that asks for the users with the most friends.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CareTarentoFriendParams extends HashMap {
    final CareTarentoLoadRunnable owner;

    CareTarentoFriendParams(CareTarentoLoadRunnable runnable)
    {
        super();
        owner = runnable;

        put("action", "getUserFriendMost");
    }
}
