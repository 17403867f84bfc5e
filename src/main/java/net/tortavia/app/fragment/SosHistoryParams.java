package net.tortavia.app.fragment;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;

// Request parameters for loading the SOS history of the current user.
class SosHistoryParams extends HashMap
{
	SosHistoryParams(SosDistoryRecordLoadTask loadTask)
	{
		put("action", "getSOSHistoryInfo");
		// The stored user id is a String; a non-numeric value throws NumberFormatException.
		put("foruserid", Integer.valueOf((String)IndexActivity.userInfo.get("key_userid")));
	}
}
