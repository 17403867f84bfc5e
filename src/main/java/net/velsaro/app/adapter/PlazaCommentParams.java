package net.velsaro.app.adapter;

import java.util.HashMap;

/**
 * Request parameters for posting a comment. The target is the adapter's tweet field as it is when
 * this map is built.
 */
class PlazaCommentParams extends HashMap {
    final SendRunnable runnable;
    
    PlazaCommentParams(SendRunnable runnable1) {
        super();
        runnable = runnable1;
        
        put("action", "addarticlecomm");
        put("userid", runnable.listener.adapter.app.getUserId());	
        // The adapter's tweet must already refer to the item being commented on.
        put("fs_art_id", runnable.listener.adapter.tweet.optInt("art_id"));
        put("content", runnable.listener.text);
    }
}
