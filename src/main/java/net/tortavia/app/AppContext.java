/*
 * Serves as the application object that keeps the login state and wraps ApiClient calls in JSON,
 * Result and JSONString helpers. It has two stores: AppConfig settings (saveSetting, getSetting,
 * hasSetting, removeCache) and private cache files (writeCache, readCache, hasCache, clearCache).
 * Several helpers follow one rule: they use the network only when it is available and either
 * nothing is cached for the key or refresh is set, and otherwise they read the cached file. When a
 * request fails with AppException, they fall back to that file. onCreate restores the login from
 * the stored "userinfo" setting and then builds the Volley queue, so requestVolley works only
 * after onCreate.
 */
package net.tortavia.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.JSONString;
import net.velsaro.app.bean.Notice;
import net.velsaro.app.bean.PrivateCustomList;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.StorageUtils;
import net.velsaro.app.common.StringUtils;
import net.tortavia.app.ui.IndexActivity;
import net.tortavia.app.ui.JsonResponseFetcher;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds app-wide login state and a file cache stored as "cache_<key>.data" in the private files
 * directory. Settings go through AppConfig.
 */
public class AppContext extends Application {
	/**
	 * loggedIn and userId change together: saveUser and restoreLogin set both from a user, while
	 * logout and clearUserData reset them to false and 0.
	 */
	private boolean loggedIn = false;
	private int userId = 0;
	private int sessionVersion = 0;
	private Hashtable memoryCache = new Hashtable();
	/**
	 * Built when the application object is constructed, and returned unchanged by
	 * getUnLoginHandler.
	 */
	private Handler uiHandler = new LoginErrorHandler(this);
	private int retryCount = 0;

	private RequestQueue requestQueue;

	/**
	 * Compares against the running API level; for example, isSdkAtLeast(8) is true on level 8 and
	 * every later level, and that check gates the external cache sweep in clearAllCache.
	 */
	public static boolean isSdkAtLeast(int sdkInt) {
		return Build.VERSION.SDK_INT >= sdkInt;
	}

	// Deletes files older than the given time, recursing into subdirectories; returns the number deleted
	private int deleteExpiredFiles(File dir, long time) {
		// Counts only deletions that succeed. Files inside a subdirectory are counted first by the
		// recursive call, and the subdirectory itself is then also tried if it is older, which
		// File.delete allows only once the directory is empty. If listFiles returns null, the loop
		// throws, the catch prints the error and 0 is returned; an exception partway through
		// returns the partial count.
		int i = 0;
		if ((dir != null) && (dir.isDirectory())) {
			try {
				for (File file : dir.listFiles()) {
					if (file.isDirectory()) {
						int i2 = deleteExpiredFiles(file, time);
						i += i2;
					}
					if (file.lastModified() < time) {
						// i1 is kept only when delete returns true, so two old files where one
						// delete fails give a count of 1.
						int i1 = i + 1;
						if (file.delete())
							i = i1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	public List getRemindList(int pageIndex, int pageSize, boolean refresh) throws AppException {
		List list = new ArrayList();

		// Uses AppConfig settings, not cache files; pageIndex 2 with pageSize 10 gives the key
		// "getindex2_10".
		String cachekey = "getindex" + pageIndex + "_" + pageSize;
		try {
			String strjson = null;
			// The stored text is used when offline, or when it exists and refresh is false;
			// otherwise ApiClient.getInstitution asks the server.
			if ((!this.isNetworkAvailable()) || (hasSetting(cachekey) && (!refresh)))
				strjson = this.getSetting(cachekey);
			 else
				strjson = ApiClient.getInstitution(this, pageIndex, pageSize);
			if (strjson != null) {
				JSONObject json = new JSONObject(strjson);
				// A reply counts only when type is true and pagesize is at least the requested
				// size, so pagesize 5 for a request of 10 is dropped and the list stays empty. An
				// accepted reply is saved again even when it came from the settings.
				if (json.optBoolean("type", false) && json.optInt("pagesize", 1) >= pageSize) {
					this.saveSetting(cachekey, strjson);
					list = PrivateCustomList.fromJSON(strjson);

				}
			}
		} catch (AppException e) {
			// AppException and JSONException are printed, not thrown, so the caller gets an empty
			// list.
			e.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return list;

	}

	public Result requestResult(String url, HashMap params, String objname)
			throws IOException {

		// Stays a new empty Result when offline or when the request throws AppException. Otherwise
		// the reply is parsed whole by Result.fromJSON, or by fromJSONExObject with objname when
		// that name is not empty.
		Result result = new Result();

		String strjson = null;
		if (isNetworkAvailable()) {
			try {

				strjson = StringUtils.streamToString(ApiClient.getStream(this,
						url, params));

				if (StringUtils.isEmpty(objname)) {
					result = Result.fromJSON(strjson);
				} else {
					result = Result.fromJSONExObject(strjson, objname);
				}

			} catch (AppException e) {
				e.printStackTrace();
			}

		} else {
			return result;
		}

		return result;
	}

	public JSONObject requestJson(int cacheTime, String cachekey, String url,
			boolean refresh, HashMap params) throws IOException, AppException,
			JSONException {
		// Only cacheTime 0 writes a fetched reply to the cache file; any other value leaves the
		// file as it was. Offline, or when cached without refresh, the cached file is parsed, and
		// null is returned if no file exists.
		JSONObject json = null;
		if (isNetworkAvailable() && ((!hasCache(cachekey)) || refresh)) {
			try {
				String strjson = StringUtils.streamToString(ApiClient.getStream(this,
						url, params));
				if ((strjson != null) && (cacheTime == 0))
					writeCache(cachekey, strjson);
				json = new JSONObject(strjson);
			} catch (AppException e) {
				// On AppException the cached file is parsed instead; if it cannot be read, json
				// stays null and the original AppException is rethrown.
				try {
					String strjson1 = readCache(cachekey);
					json = new JSONObject(strjson1);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				if (json == null)
					throw e;
			}

		} else {
			try {
				if (hasCache(cachekey)) {
					json = new JSONObject(readCache(cachekey));
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				json = null;
			}

		}

		return json;
	}

	public JSONObject fetchJson(String cachekey, String url,
			HashMap params) throws IOException, JSONException {
		// Never returns null. The result is either the parsed reply or an object with type false
		// and a msg for a failed request or a missing network. The cache is written but never
		// read, and only for replies whose type is true when cachekey is not empty.
		JSONObject json = null;
		if (isNetworkAvailable()) {
			try {
				String strjson = StringUtils.streamToString(ApiClient.getStream(this,
						url, params));
				json = new JSONObject(strjson);
				if ((json != null)
						&& (json.optBoolean("type", false))
						&& (!StringUtils.isEmpty(cachekey))) {
					writeCache(cachekey, strjson);
				}
			} catch (AppException e) {
				if (json == null) {
					json = new JSONObject();
					json.put("type", false);
					json.put("msg", "服务器忙，请稍候重试");
				}
			}

		} else {
			json = new JSONObject();
			json.put("type", false);
			json.put("msg", "无网络，请稍候重试");
		}

		return json;
	}

	public JSONObject fetchCachedJson(String cachekey, String strjson,
			boolean refresh) throws IOException, JSONException {
		JSONObject json;
		// With a cache file and no refresh, the cached object is returned and strjson is ignored;
		// an IOException then gives null. Otherwise strjson overwrites the cache file before it is
		// parsed.
		if (hasCache(cachekey) && !refresh) {
			try {
				if (hasCache(cachekey)) {
					System.out.println(readCache(cachekey) + "--2--getDiskCache(key)");
					return new JSONObject(readCache(cachekey));
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			json = null;
		} else {
			try {
				writeCache(cachekey, strjson);
				json = new JSONObject(strjson);
			} catch (Exception e) {
				// Any exception from the write or the parse, including a NullPointerException from
				// a null strjson, falls back to the cached file; if that read fails, the first
				// exception is rethrown.
				try {
					System.out.println("key-----" + cachekey);
					System.out.println(readCache(cachekey) + "----getDiskCache(key)");
					json = new JSONObject(readCache(cachekey));
				} catch (IOException ex) {
					ex.printStackTrace();
					json = null;
				}
				if (json == null)
					throw e;
			}
		}
		return json;
	}

	/**
	 * The fetcher makes the request, and only when refresh is set or nothing is cached; its reply
	 * is then cached as fetchCachedJson(cachekey, strjson, true) does. The url is not used here.
	 */
	public JSONObject fetchCachedJson(String cachekey, String url, boolean refresh,
			JsonResponseFetcher fetcher) throws Exception {
		if (hasCache(cachekey) && !refresh)
			return fetchCachedJson(cachekey, null, false);
		// Exceptions from fetcher.fetchJson() are not caught here and reach the caller.
		return fetchCachedJson(cachekey, fetcher.fetchJson().toString(), true);
	}

	/**
	 * Sends the pairs as GET parameters and parses the reply. Nothing is cached.
	 */
	public JSONObject queryJson(String url, List<NameValuePair> pairs)
			throws IOException, AppException, JSONException {
		HashMap params = new HashMap();
		// A name that appears twice keeps only its last value, so pairs a=1 then a=2 send a=2.
		for (NameValuePair pair : pairs)
			params.put(pair.getName(), pair.getValue());
		return new JSONObject(StringUtils.streamToString(ApiClient.getStream(this,
				url, params)));
	}

	public JSONObject loadJson(String cachekey, String url,
			boolean refresh, Map params) throws IOException, AppException,
			JSONException {
		// Makes the same network-or-cache choice as requestJson, but with no cacheTime: a fetched
		// reply is cached only when its type is true, and other replies are returned without being
		// written.
		JSONObject json;
		if (isNetworkAvailable() && ((!hasCache(cachekey)) || refresh)) {
			json = null;
			try {
				String strjson = StringUtils.streamToString(ApiClient.getStream(this,
						url, params));
				json = new JSONObject(strjson);
				if ((json != null) && (json.optBoolean("type", false))) {
					writeCache(cachekey, strjson);
				}
			} catch (AppException e) {
				try {
					json = new JSONObject(readCache(cachekey));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				if (json == null)
					throw e;
			}
		} else {
			try {
				if (hasCache(cachekey)) {
					return new JSONObject(readCache(cachekey));
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			json = null;
		}
		return json;
	}

	// Returns the cached response if present and queues a fresh request
	public JSONObject requestVolley(String url, HashMap params,
			Response.Listener<JSONObject> listener) {
		ArrayList list = new ArrayList();
		// Every key and value must be a String or the casts throw ClassCastException; url "/list"
		// with {"a":"1"} gives the full URL "/list?a=1".
		for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
			list.add(new BasicNameValuePair((String) entry.getKey(),
					(String) entry.getValue()));
		}
		String fullUrl = url + "?" + URLEncodedUtils.format(list, "utf-8");
		Log.i("请求", fullUrl);
		JSONObject json;
		try {
			// The lookup uses the same full URL the request below is built with, so an earlier
			// stored reply is returned at once while the listener later gets the fresh one.
			if (requestQueue.getCache().get(fullUrl) != null) {
				byte[] data = requestQueue.getCache().get(fullUrl).data;
				// Decodes with the platform default charset; a stored body that is not valid JSON
				// gives null instead of an exception.
				String strjson = new String(data);
				json = new JSONObject(strjson);
			} else {
				json = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		// Method 0 is GET in Volley, and the null body means no JSON is sent.
		JsonObjectRequest request = new JsonObjectRequest(
				0, fullUrl, (JSONObject) null, listener, new SilentErrorListener(this));
		requestQueue.add(request);
		return json;
	}

	public JSONObject postJson(String url, Map params,
			Map files) throws IOException, JSONException {
		// Sends params and files as a multipart post and never touches the cache. Like fetchJson,
		// it returns an object with type false and a msg, never null, when the post throws
		// AppException or there is no network.
		JSONObject json = null;
		if (isNetworkAvailable()) {
			try {
				String strjson = StringUtils.streamToString(ApiClient.postMultipart(this,
						url, params, files));
				json = new JSONObject(strjson);
			} catch (AppException e) {
				if (json == null) {
					json = new JSONObject();
					json.put("type", false);
					json.put("msg", "服务器繁忙");
				}
			}
		} else {
			json = new JSONObject();
			json.put("type", false);
			json.put("msg", "无网络，请稍候重试");
		}
		return json;
	}

	/**
	 * Posts with the given context rather than this one. The caching rules are the same as
	 * loadJson.
	 */
	public JSONObject requestJsonFromContext(AppContext context, String cachekey,
			String url, boolean refresh, HashMap params) throws IOException,
			AppException, JSONException {
		JSONObject json;
		if (isNetworkAvailable() && ((!hasCache(cachekey)) || refresh)) {
			json = null;
			try {
				String strjson = StringUtils.streamToString(ApiClient.postForStream(context,
						url, (Map) params, (Map) null));
				json = new JSONObject(strjson);
				if ((json != null) && (json.optBoolean("type", false))) {
					writeCache(cachekey, strjson);
				}
			} catch (AppException e) {
				try {
					json = new JSONObject(readCache(cachekey));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				if (json == null)
					throw e;
			}
		} else {
			try {
				if (hasCache(cachekey)) {
					return new JSONObject(readCache(cachekey));
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			json = null;
		}
		return json;
	}

	public void writeCache(String cacheName, String data)
			throws IOException {
		// Mode 0 is MODE_PRIVATE, which replaces any earlier file of that name. The text is
		// encoded with the default charset, which readCache also uses to decode. If openFileOutput
		// throws, out stays null, and the NullPointerException from close is swallowed so the
		// original IOException propagates.
		FileOutputStream out = null;
		try {
			out = openFileOutput("cache_" + cacheName
					+ ".data", 0);
			out.write(data.getBytes());
			out.flush();
		} finally {
			try {
				out.close();
			} catch (Exception ignored) {
			}
		}

	}

	/**
	 * Writes the object's text to the same cache file that writeCache uses; a failed write is
	 * only printed.
	 */
	public void saveObject(JSONObject json, String cacheName) {
		try {
			writeCache(cacheName, json.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveUser(User user) {

		// The fields are set first; the stored "userinfo" text is what restoreLogin reads back
		// through loadUserInfo on a later start.
		this.userId = user.getUid();
		this.loggedIn = true;
		showMember(user);
		// 将用户信息保存
		saveSetting("userinfo", user.toJSONString());
	}

	public void removeCache(String... strKes) {
		// Removes AppConfig settings keys, not cache files; clearCache deletes those.
		AppConfig.getInstance(this).removeProperties(strKes);
	}

	public boolean isNetworkAvailable() {
		NetworkInfo networkInfo =
				null;
		networkInfo = ((ConnectivityManager) getSystemService(
				android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		boolean b;
		// A network that is still connecting counts as available, so the helpers take the request
		// path then too.
		if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting())) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	public boolean hasCache(String cacheName) {
		// Only existence is checked, so an empty file still counts as cached and makes the helpers
		// skip the request unless refresh is set.
		File file = getFileStreamPath("cache_" + cacheName + ".data");

		return file.exists();
	}

	public PackageInfo getPackageInfo2() {
		// Never returns null: if the package is not found, the trace is printed and an empty
		// PackageInfo with default fields is returned.
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace(System.err);
		}
		if (packageInfo == null) {
			packageInfo = new PackageInfo();
		}
		return packageInfo;
	}

	public JSONString requestJsonString(int cacheTime, String cachekey,
			String url, boolean refresh, HashMap params) throws AppException {

		JSONString jsonString = null;

		// Makes the same network-or-cache choice as requestJson, with only cacheTime 0 writing the
		// cache.
		if (isNetworkAvailable() && ((!hasCache(cachekey)) || refresh)) {
			try {
				JSONString resultString = ApiClient.getJsonString(this,
						url, params);
				jsonString = resultString;
				if ((resultString != null) && (cacheTime == 0)) {

					// The notice is removed and the cache key set while getfanhui() is written,
					// then the notice is put back, so the returned object still carries it.
					Notice backnotice = resultString.getNotice();
					jsonString.setNotice(null);
					jsonString.setCacheKey(cachekey);
					try {

						writeCache(cachekey, jsonString.getfanhui());
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					jsonString.setNotice(backnotice);
				}

			} catch (AppException e) {
				// On AppException the cached file is wrapped instead; if it cannot be read, the
				// AppException is rethrown.
				try {
					jsonString = new JSONString(readCache(cachekey));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				if (jsonString == null)
					throw e;
			}
		} else {
			try {
				// Offline, or cached without refresh, a missing or unreadable file gives an empty
				// JSONString rather than null.
				jsonString = new JSONString(readCache(cachekey));
			} catch (IOException ex) {
				ex.printStackTrace();
				jsonString = null;
			}
			if (jsonString == null) {
				jsonString = new JSONString();
			}
		}
		return jsonString;
	}

	public Result postForResult(String url, HashMap params, String objName)
			throws IOException {
		// Stays a new empty Result when offline or when the post throws AppException; an empty
		// objName selects postMultipartResult, and any other name selects postForResult.
		Result result = new Result();
		if (isNetworkAvailable()) {
			try {
				if (StringUtils.isEmpty(objName)) {
					result = ApiClient.postMultipartResult(this, url,
							params, null);
				} else {
					result = ApiClient.postForResult(this, url,
							params, null, objName);
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void saveSetting(String strKey, String strValue) {
		AppConfig.getInstance(this).setProperty(strKey, strValue);
	}

	public boolean clearCache(String cacheName) {
		File file = getFileStreamPath("cache_" + cacheName + ".data");
		// Returns false both when no file exists and when the delete fails.
		boolean deleted = false;
		if (file.exists())
			deleted = file.delete();
		return deleted;
	}

	public String getUniqueId() {
		String id = getSetting("APP_UNIQUEID");

		// The first call stores a random UUID under APP_UNIQUEID, and later calls return that same
		// value until the setting is removed.
		if (StringUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			saveSetting("APP_UNIQUEID", id);
		}
		return id;
	}

	public String readCache(String cacheName) throws IOException {
		FileInputStream in = null;
		try {
			in = openFileInput("cache_" + cacheName
					+ ".data");
			// The buffer is sized by available(), the bytes left in the file, and filled by one
			// read, then decoded with the default charset. A missing file throws
			// FileNotFoundException from openFileInput, and the NullPointerException from the
			// later close is swallowed.
			byte[] data = new byte[in.available()];
			in.read(data);
			String str = new String(data);
			return str;
		} finally {
			try {
				in.close();
			} catch (Exception ignored) {
			}
		}

	}

	public JSONString getJSONString(int cacheTime, String cachekey,
			String url, boolean refresh, HashMap params) throws AppException {

		JSONString jsonString;
		System.out.println(this.hasCache(cachekey)+"到这"
				+this.isNetworkAvailable()+"里了" + cachekey);
		// Makes the same choice as requestJsonString, but posts through
		// ApiClient.postForJsonString and writes without detaching a notice.
		if (isNetworkAvailable() && ((!hasCache(cachekey)) || refresh)) {

			try {
				jsonString = ApiClient.postForJsonString(this, url,params, null);

				if (jsonString != null && cacheTime == 0) {

					jsonString.setCacheKey(cachekey);
					try {

						writeCache(cachekey, jsonString.getfanhui());
					} catch (IOException ex) {
						ex.printStackTrace();
					}

				}

			} catch (AppException e) {

				jsonString = null;
				try {
					jsonString = new JSONString(readCache(cachekey));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				if (jsonString == null)
					throw e;
			}
		} else {

			// A missing or unreadable file here yields an empty JSONString, never null.
			jsonString = null;
			try {
				jsonString = new JSONString(readCache(cachekey));
			} catch (IOException ex) {
				ex.printStackTrace();
				jsonString = null;
			}
			if (jsonString == null) {
				jsonString = new JSONString();
			}
		}
		return jsonString;

	}

	public boolean isLoggedIn() {
		return this.loggedIn;
	}

	public boolean hasSetting(String strKey) {
		// Checks the key against the properties returned by getSettings on each call.
		if (getSettings().containsKey(strKey))
			return true;
		return false;
	}

	public int getUserId() {
		return this.userId;
	}

	// Callers put it in cache keys: the logged-in user's id, 0 when logged out.
	public int getSessionKey() {
		return this.userId;
	}

	public String getSetting(String key) {
		return AppConfig.getInstance(this).getProperty(key);
	}

	public void logout() {
		// Clears the ApiClient cookie and the stored "userinfo" and "cookie" settings before
		// resetting the fields, so a later restoreLogin finds no stored "userinfo".
		ApiClient.clearCookie();
		clearUserData();
		clearCookie();
		this.loggedIn = false;
		this.userId = 0;
		this.sessionVersion = 0;
	}

	public Handler getUnLoginHandler() {
		return this.uiHandler;
	}

	public void restoreLogin() {
		User user = loadUserInfo();
		// Only a user with uid above 0 restores the login. A null from a parse failure, or any
		// other user, runs logout, which also wipes the stored cookie and user settings.
		if ((user != null) && (user.getUid() > 0)) {
			this.loggedIn = true;
			this.userId = user.getUid();
			showMember(user);
		} else {
			logout();
		}
	}

	/**
	 * The logged-in user becomes the member whose health screens open (IndexActivity.userInfo),
	 * until IndexActivity's cards or MyFamilyActivity's picker choose another.
	 */
	private void showMember(User user) {
		HashMap member = new HashMap();
		member.put("key_userid", String.valueOf(user.getUid()));
		member.put("key_name", user.getName());
		member.put("key_headpic", user.getFace());
		member.put("key_time", "");
		IndexActivity.userInfo = member;
	}

	public void clearUserData() {
		// Resets the login fields and removes only the "userinfo" setting; the cookie setting is
		// left to clearCookie, which logout also calls.
		this.userId = 0;
		this.loggedIn = false;
		String[] keys = new String[1];
		keys[0] = "userinfo";
		removeCache(keys);
	}

	// 获取登录用户身份信息
	public User loadUserInfo() {
		// Returns a new User when no "userinfo" setting exists, and null when the stored text
		// fails to parse.
		User user = null;
		try {
			if (this.hasSetting("userinfo"))
				user = User.fromJSONString(this.getSetting("userinfo"));
			else
				user = new User();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	public boolean shouldCheckup() {
		// An absent or empty "perf_checkup" setting defaults to true; otherwise StringUtils.toBool
		// decides.
		String str = getSetting("perf_checkup");
		if (StringUtils.isEmpty(str)) {
			return true;
		}
		return StringUtils.toBool(str);
	}

	public void clearCookie() {
		// Removes the stored "cookie" setting; ApiClient.clearCookie is a separate call that
		// logout also makes.
		String[] keys = new String[1];
		keys[0] = "cookie";
		removeCache(keys);
	}

	public void clearAllCache() {
		// Deletes the top-level entries of the cache directory and then tries the directory
		// itself, which File.delete removes only when it is empty.
		File cacheDir = getCacheDir();
		if ((cacheDir != null) && (cacheDir.exists())
				&& (cacheDir.isDirectory())) {
			File[] files = cacheDir.listFiles();
			int i = files.length;
			for (int j = 0;; ++j) {
				if (j >= i) {
					cacheDir.delete();
					break;
				}
				files[j].delete();
			}
		}
		// The six names cover two webview databases, each with its -shm and -wal companion files.
		deleteDatabase("webview.db");
		deleteDatabase("webview.db-shm");
		deleteDatabase("webview.db-wal");
		deleteDatabase("webviewCache.db");
		deleteDatabase("webviewCache.db-shm");
		deleteDatabase("webviewCache.db-wal");
		// Using the current time as the cutoff deletes every file whose last-modified time is
		// earlier, including the cache_ files that writeCache puts in the files directory.
		deleteExpiredFiles(getFilesDir(), System.currentTimeMillis());
		deleteExpiredFiles(getCacheDir(), System.currentTimeMillis());
		if (isSdkAtLeast(8))
			deleteExpiredFiles(StorageUtils.getExternalCacheDir(this), System.currentTimeMillis());
		// Each settings key that starts with "temp" is then removed, so "temp_list" goes while
		// "userinfo" stays.
		Iterator iterator = getSettings().keySet().iterator();
		while (iterator.hasNext()) {
			String str = iterator.next().toString();
			if (str.startsWith("temp")) {
				String[] keys = new String[1];
				keys[0] = str;
				removeCache(keys);
			}
		}
	}

	/**
	 * 清除保存的缓存
	 */
	public void clearSharedPrefs() {
		// Empties the "user_data" preferences; commit writes synchronously, and its success result
		// is not checked.
		SharedPreferences sp = getSharedPreferences("user_data",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	public Properties getSettings() {
		return AppConfig.getInstance(this).loadProperties();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化 JPush
		cn.jpush.android.api.JPushInterface.setDebugMode(true);
		cn.jpush.android.api.JPushInterface.init(this);
		// Threads with no handler of their own send uncaught exceptions to the handler from
		// AppException.
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());

		// 恢复之前的登录信息
		this.restoreLogin();
		
		// The queue exists only after this line, and requestVolley needs it.
		requestQueue = Volley.newRequestQueue(this);

	}

}
