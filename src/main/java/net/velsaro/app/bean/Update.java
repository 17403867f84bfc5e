/*
 * Reads the server's JSON description of the newest app version into a bean with getters and no
 * setters. Any field missing from the reply gets a default value instead of failing the parse.
 */
package net.velsaro.app.bean;

import java.io.IOException;
import java.io.InputStream;

import net.tortavia.app.AppException;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newest app version that MobileAppVersion.jsp offers.
 */
@SuppressWarnings("serial")
public class Update extends Base {

	private int versionCode;
	private String versionName;
	private String downloadUrl;
	private String updateLog;

	/**
	 * Reads {versionCode, versionName, downloadUrl, updateLog}; the stream is closed either way.
	 */
	public static Update parse(InputStream stream) throws IOException, AppException {
		try {
			// The whole stream is read into text first; malformed JSON becomes AppException.xml.
			JSONObject jo = new JSONObject(StringUtils.streamToString(stream));
			Update update = new Update();
			// A missing key gives 0 or "" rather than an error, so a reply lacking versionCode
			// reads as version 0.
			update.versionCode = jo.optInt("versionCode");
			update.versionName = jo.optString("versionName");
			update.downloadUrl = jo.optString("downloadUrl");
			update.updateLog = jo.optString("updateLog");
			return update;
		} catch (JSONException e) {
			throw AppException.xml(e);
		} finally {
			// Runs after a successful parse and after a failed one alike.
			stream.close();
		}
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}
}
