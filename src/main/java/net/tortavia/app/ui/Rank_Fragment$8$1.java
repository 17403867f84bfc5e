package net.tortavia.app.ui;

import java.util.HashMap;

class  Rank_Fragment$8$1  extends HashMap {
	  final  RankFavoriteLoadThread loadThread;
	
	   /**
	    * Entries are read from the fragment once here, so later field changes never reach this
	    * map.
	    */
	   Rank_Fragment$8$1(RankFavoriteLoadThread paramRank_Fragment_8_RankFavoriteLoadThread) {
	    super();
	    this.loadThread=paramRank_Fragment_8_RankFavoriteLoadThread;
	    put("action", "mobileOrder");
	    put("usermobile", paramRank_Fragment_8_RankFavoriteLoadThread.rank_Fragment.combinedKey);
	    put("userid", paramRank_Fragment_8_RankFavoriteLoadThread.rank_Fragment.app.getUserId());
	  }
	}
