package net.velsaro.app.adapter;

import java.util.HashMap;

/**
 * Request parameters for the love action. The target is the "art_id" of the adapter's tweet field
 * at construction time.
 */
class PlazaLoveParams extends HashMap {
    final ForwardRunnable runnable;
    
    PlazaLoveParams(ForwardRunnable runnable1) {
        super();
        runnable = runnable1;
        
        put("action", "addarticleclove");
        put("userid", runnable.listener.adapter.app.getUserId());					
        // The adapter's tweet must already refer to the target item.
        put("fs_art_id", runnable.listener.adapter.tweet.optInt("art_id"));
    }
}
