/*
 * Parameters for locationOrder, sending only the rank fragment's longitude and latitude, with no
 * user id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class  RankLocationParams  extends HashMap {
	  final  RankLocationLoadThread loadThread;
	
	   RankLocationParams(RankLocationLoadThread thread) {
	    super();
	    this.loadThread=thread;
	    put("action", "locationOrder");
	    // Both are read once when the map is built, so a new location needs a new map.
	    put("mobile_lng", thread.rank_Fragment.longitude);
	    put("mobile_lat", thread.rank_Fragment.latitude);
	  }
	}
