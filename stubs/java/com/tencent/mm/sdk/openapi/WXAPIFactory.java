/*
 * Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk.openapi). WeChat's SDK for this
 * package is not served, and WeChat is another app, which is not installed here: the API answers
 * as the SDK does without WeChat - not installed, no API support, and registering, handling an
 * intent and sending all fail.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api();
	}

	static final class Api implements IWXAPI {

		public boolean registerApp(String appId) {
			Log.w("WXApi", "register " + appId + ": WeChat is not installed");
			return false;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			return false;
		}

		public boolean sendReq(BaseReq req) {
			Log.w("WXApi", "send request of type " + req.getType() + ": WeChat is not installed");
			return false;
		}

		public boolean isWXAppInstalled() {
			return false;
		}

		public boolean isWXAppSupportAPI() {
			return false;
		}
	}
}
