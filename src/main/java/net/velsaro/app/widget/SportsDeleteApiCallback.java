package net.velsaro.app.widget;

import java.util.HashMap;

import net.tortavia.app.ui.MyFamily;

/**
 * The parameters that delete one of MyFamily.memberId's sports (sports.jsp delsports).
 */
class SportsDeleteApiCallback extends HashMap {
	final SportsDeleteRunnable owner;

	SportsDeleteApiCallback(SportsDeleteRunnable owner, int id) {
		this.owner = owner;
		put("action", "delsports");
		put("userid", MyFamily.memberId);
		put("id", id);
	}
}
