package net.tortavia.app.ui;

import java.util.HashMap;

class  Rank_Fragment$9$1  extends HashMap {
	  final  RankLocationLoadThread loadThread;
	
	   /**
	    * Coordinates are read once at construction; a location update afterwards needs a new map.
	    */
	   Rank_Fragment$9$1(RankLocationLoadThread paramRank_Fragment_9_RankLocationLoadThread) {
	    super();
	    this.loadThread=paramRank_Fragment_9_RankLocationLoadThread;
	    put("action", "locationOrder");
	    put("mobile_lng", paramRank_Fragment_9_RankLocationLoadThread.rank_Fragment.longitude);
	    put("mobile_lat", paramRank_Fragment_9_RankLocationLoadThread.rank_Fragment.latitude);
	  }
	}
