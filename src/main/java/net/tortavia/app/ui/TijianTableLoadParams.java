/*
 * Request map for one page of the table list: action getfoodByID, the given page number and the
 * owning activity's user id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class TijianTableLoadParams extends HashMap{

	final TijianTableLoadThread owner;
	
	TijianTableLoadParams(TijianTableLoadThread paramTijianTableLoadThread,int pageIndex)
	{
		owner = paramTijianTableLoadThread;
		put("action", "getfoodByID");
		put("pageIndex", pageIndex);
		put("userid",owner.owner.user.getUid());
	}
}
