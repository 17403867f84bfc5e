/*
 * Request map for one booking's detail: action getYuyueDetail with the activity's yuyueId and
 * user.getUid(), so user must be loaded first.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class TijianIntroDetailParams extends HashMap{

	final TijianIntroDetailThread owner;
	
	TijianIntroDetailParams(TijianIntroDetailThread paramTijianIntroDetailThread)
	{
		owner = paramTijianIntroDetailThread;
		put("action", "getYuyueDetail");
		put("yuyue_id", owner.owner.yuyueId);
		put("userid", owner.owner.user.getUid());
	}
}
