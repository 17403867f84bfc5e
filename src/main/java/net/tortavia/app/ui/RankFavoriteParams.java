/*
 * Parameters for mobileOrder, sending the rank fragment's combinedKey as usermobile along with the
 * logged-in user id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class  RankFavoriteParams  extends HashMap {
	  final  RankFavoriteLoadThread loadThread;
	
	   RankFavoriteParams(RankFavoriteLoadThread thread) {
	    super();
	    this.loadThread=thread;
	    put("action", "mobileOrder");
	    put("usermobile", thread.rank_Fragment.combinedKey);
	    put("userid", thread.rank_Fragment.app.getUserId());
	  }
	}
