package net.velsaro.app.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import net.tortavia.app.AppContext;

/**
 * The keys of the friends' care ranking: the logged-in user's mobile number and the phone's own
 * number, each "" when unknown.
 */
public class RankKeyStore {

	public static String readMainKey(Context context) {
		String mobile = ((AppContext) context.getApplicationContext()).loadUserInfo().getMobile();
		return mobile == null ? "" : mobile;
	}

	public static String readExtraKey(Context context) {
		String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		return number == null ? "" : number;
	}
}
