package net.velsaro.app.widget;

import java.util.HashMap;

import net.tortavia.app.ui.MyFamily;

/**
 * The parameters that delete one of MyFamily.memberId's sports (sports.jsp delsports).
 */
class SportsDeleteApiCallback extends HashMap {
	SportsDeleteApiCallback(SportsDeleteRunnable owner, int id) {
		put("action", "delsports");
		put("userid", MyFamily.memberId);
		put("id", id);
	}
}
