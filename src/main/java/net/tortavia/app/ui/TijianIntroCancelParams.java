/*
 * Request map for cancelling a booking: action quxiaoYuyue, the app's user id, and the activity's
 * yuyueId, read through the thread's owner.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class TijianIntroCancelParams extends HashMap{

	final TijianIntroCancelThread owner;
	
	TijianIntroCancelParams(TijianIntroCancelThread paramTijianIntroCancelThread)
	{
		owner = paramTijianIntroCancelThread;
		put("action", "quxiaoYuyue");
		put("userid", owner.owner.app.getUserId());
		put("yuyue_id", owner.owner.yuyueId);
	}
}
