/*
 * Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk, under the obfuscated name the
 * code uses). WeChat's SDK for this package is not served, and WeChat is another app, which is
 * not installed here: the API answers as the SDK does without WeChat - not installed, no API
 * support, and registering, handling an intent and sending all fail.
 */
package com.tencent.mm.sdk.a;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class n {

	public static e a(Context context, String appId) {
		return a(context, appId, false);
	}

	public static e a(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	static final class Api implements e, IWXAPI {

		public boolean a(String appId) {
			Log.w("WXApi", "register " + appId + ": WeChat is not installed");
			return false;
		}

		public boolean a(Intent intent, f handler) {
			return false;
		}

		public boolean a(a req) {
			Log.w("WXApi", "send request of type " + req.a() + ": WeChat is not installed");
			return false;
		}

		public boolean a() {
			return false;
		}

		public boolean b() {
			return false;
		}

		public boolean isWXAppInstalled() {
			return a();
		}

		public boolean isWXAppSupportAPI() {
			return b();
		}
	}
}
