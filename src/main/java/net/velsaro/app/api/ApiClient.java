/*
 * Sends the app's requests to the remote JSON service and turns the replies into Results, Bundles,
 * lists, users or raw strings. Each public method packs its arguments into a map and sends it
 * either as a GET query through fetchStream or as a multipart POST through postMultipart. Both
 * transports share one retry rule, a session cookie held in a static field and mirrored in the
 * "cookie" setting, and a check that logs the user out when a reply carries result code 0. A
 * successful POST refreshes that cookie, so later GETs send the session that the login call
 * obtained. Some readers keep replies in settings or in the cache store and serve them from there
 * when not refreshing.
 */
package net.velsaro.app.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import net.tortavia.app.AppContext;
import net.tortavia.app.AppException;
import net.tellatra.util.AppUtils;
import net.tellatra.util.VersionUtils;
import net.velsaro.app.bean.ApiResponse;
import net.velsaro.app.bean.Friendster;
import net.velsaro.app.bean.JSONString;
import net.velsaro.app.bean.Message2;
import net.velsaro.app.bean.Result;
import net.velsaro.app.bean.Tweet;
import net.velsaro.app.bean.Update;
import net.velsaro.app.bean.User;
import net.velsaro.app.common.StringUtils;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the cookie and user agent below are shared by all callers and threads
 * in the process.
 */
public class ApiClient {
	
	/**
	 * Session cookie sent on every GET and POST. getCookie fills it lazily from the "cookie"
	 * setting, each successful POST that returns cookies replaces it, and clearCookie sets it to
	 * "".
	 */
	private static String cookie;
	/**
	 * Built once by getUserAgent and then reused for the life of the process.
	 */
	private static String userAgent;
	
	/**
	 * Milliseconds to wait for a connection, which is 20 seconds.
	 */
	private final static int TIMEOUT_CONNECTION = 20000;
	/**
	 * Milliseconds a read may block. It is set on the connection manager and also on each method.
	 */
	private final static int TIMEOUT_SOCKET = 20000;
	/**
	 * Attempts per request in the retry loops. A failing call is tried up to three times, with a
	 * one-second pause between tries.
	 */
	private final static int RETRY_TIME = 3;
	
	/**
	 * 构造User-Agent
	 * 
	 * @param context
	 * @return
	 */
	private static String getUserAgent(AppContext context)
	{
		// The result joins app version, platform, OS release, model and the client's unique id
		// with '/'. For example, version name 2.1, code 12, Android 9 and model X1 give
		// "vendor.example/2.1_12/Android/9/X1/" followed by the id.
		if(userAgent==null || userAgent==""){
			StringBuilder ua = new StringBuilder("vendor.example");
            ua.append('/'+context.getPackageInfo2().versionName+'_'+context.getPackageInfo2().versionCode);//app版本信息
			ua.append("/Android");//手机系统平台
			ua.append("/"+Build.VERSION.RELEASE);//手机系统版本
			ua.append("/"+Build.MODEL); //手机型号
			ua.append("/"+context.getUniqueId());//客户端唯一标识
			userAgent = ua.toString();
		}
		Log.d("abc",userAgent);
		return userAgent;
	}
	
	private static String getCookie(AppContext context){
		// Reads the stored setting only while the field is null or still holds the "" that
		// clearCookie sets. The setting is therefore read once per session, and POST updates write
		// the field directly.
		if(cookie==null || cookie==""){
			cookie = context.getSetting("cookie");
		}
		return cookie;
	}
	
	public static void clearCookie(){
		// Empties only the in-memory copy, so the next getCookie reloads it from the "cookie"
		// setting. The stored setting itself is left unchanged.
		cookie = "";
	}
	
	/**
	 * 去掉url中的查询参数，用于日志输出
	 * @param url
	 * @return
	 */
	private static String stripQuery(String url) {
		if (url == null)
			return null;
		int index = url.indexOf('?');
		return index < 0 ? url : url.substring(0, index);
	}
	
	/**
	 * 清除消息信息
	 * 
	 * @param appContext
	 * @param uid
	 * @return
	 * @throws AppException
	 */
	public static int clearMessages(AppContext appContext, final int uid) throws AppException {
		// Double-brace map: an anonymous HashMap subclass whose initializer reads the final uid.
		// The int is stored boxed and turned into text when the URL is built.
		Map dparams = new HashMap(){{
            put("action", "setMessageClear");
            put("userid", uid);
        }};
        String url = buildUrl("http://api.vendor.example/action/json_201411/guanai_quanzi.jsp", dparams);
        try {
            InputStream is = fetchStream(appContext, url);
            String json = StringUtils.readString(is);
        	
            JSONObject jsonObjs = new JSONObject(json);
    		// getBoolean throws when "type" is absent or not a boolean, and that JSONException
    		// surfaces as AppException.xml below.
    		boolean success = jsonObjs.getBoolean("type");
    		
    		// Only a true "type" stores the reply, under "setMessageClear" plus the user id, and
    		// yields 1. A false "type" yields 0 and stores nothing.
    		if (success) {
        		appContext.saveSetting("setMessageClear" + uid, json);
        		return 1;
        	} else {
        		return 0;
        	}
        	
        } catch (JSONException e) {
        	throw AppException.xml(e);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * Returns 1 whenever no exception is thrown, whether or not "type" is true. The reply is
	 * stored only on a true "type".
	 */
	public static int markMessageRead(AppContext appContext, final int uid, final int mid, final int fsId) throws AppException{
		Map dparams = new HashMap(){{
            put("action", "setMessageLook");
            put("userid", uid);
            put("mid", mid);
            put("fs_id", fsId);
        }};
        String url = buildUrl("http://api.vendor.example/action/json_201411/guanai_quanzi.jsp", dparams);
        try {
            InputStream is = fetchStream(appContext, url);
            
            String json = StringUtils.readString(is);
            JSONObject jsonObjs = new JSONObject(json);
    		boolean success = jsonObjs.getBoolean("type");
    		
    		if (success) {
        		// The cache key joins user and message, so uid 7 and mid 30 give
        		// "setMessageLook_7_30".
        		appContext.saveSetting("setMessageLook_" + uid + "_" + mid, json);
        	}
            
        } catch (JSONException e) {
        	throw AppException.xml(e);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
        return 1;
}
	
	/**
	 * Returns 0 whenever no exception is thrown. The reply is stored under "updataxiaoxi" plus the
	 * user id only when "type" is true.
	 */
	public static int updateMessage(AppContext appContext, final int uid, final int pageIndex, final int pageSize) throws AppException{
		Map dparams = new HashMap(){{
            put("action", "updataxiaoxi");
            put("userid", uid);
            put("pageindex", pageIndex);
            put("pagesize", pageSize);
        }};
		String url = buildUrl("http://api.vendor.example/action/json_201411/userdata.jsp", dparams);
        try {
            InputStream is = fetchStream(appContext, url);
            
            String json = StringUtils.readString(is);
            JSONObject jsonObjs = new JSONObject(json);
    		boolean success = jsonObjs.getBoolean("type");
    		
    		if (success) {
        		appContext.saveSetting("updataxiaoxi" + uid, json);
        	}
            
        } catch (JSONException e) {
        	throw AppException.xml(e);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
        return 0;
	}
	
	/**
	 * Returns a Bundle holding three things: "list", an ArrayList whose single element is the
	 * parsed message list; "pagesize"; and a true flag named after the cache key. With refresh
	 * set, the reply is fetched and cached when "type" is true. Without it, the cached copy is
	 * used if one exists. Otherwise the list is empty and pagesize is 0.
	 */
	public static Bundle getLatestMessages(AppContext appContext, final int uid, final int pageIndex, boolean refresh) throws AppException{
		Bundle br = new Bundle();
		Map dparams = new HashMap(){{
            put("action", "getLatestxiaoxi");
            put("userid", uid);            
        }};
		String url = buildUrl("http://api.vendor.example/action/json_201411/userdata.jsp", dparams); 
		 try {
	            // 刷新时从网络获取，否则读取缓存
			 	InputStream is;
				String xmlData = "";
				// One cache slot per user whatever the page, so uid 7 gives "getxiaoxi7_2".
				String key="getxiaoxi"+uid+"_2";
				JSONObject jsonObjs = null;
				if (refresh) {
					is = fetchStream(appContext, url);
					xmlData = StringUtils.readString(is);
					jsonObjs = new JSONObject(xmlData);
					
					boolean success = jsonObjs.getBoolean("type");
					if (success) {
						appContext.saveSetting(key, xmlData);
						AppUtils.logInfo("", "new:" + xmlData);
					}
				} else if (appContext.hasSetting(key)) {
					xmlData = appContext.getSetting(key);
					AppUtils.logInfo("", "cache:" + xmlData);
					jsonObjs = new JSONObject(xmlData);
				}

	            ArrayList al = new ArrayList();
	            int pagesize = 0;


	            List lst = new ArrayList();
	            // jsonObjs stays null only when not refreshing and nothing is cached. That case
	            // leaves the empty list and a pagesize of 0.
	            if(jsonObjs != null){
	        		jsonObjs = new JSONObject(xmlData);
	        		// parseMessages checks "type" again, so a refreshed reply with "type" false
	        		// yields an empty list even though it was never cached.
	        		lst = parseMessages(xmlData);
	        		pagesize = jsonObjs.optInt("pagesize");
	        	}
	            
	            // The message list is nested as the single element of al so it can travel in the
	            // Bundle as a parcelable array list.
	            al.add(lst);

	            br.putParcelableArrayList("list",al); 

	            br.putInt("pagesize", pagesize);
	            
	            br.putBoolean(key, true);
	        } catch (JSONException e) {
	        	throw AppException.xml(e);
	        } catch (Exception e) {
	            if (e instanceof AppException)
	                throw (AppException) e;
	            throw AppException.network(e);
	        }

	        return br;
		
	}
	
	/**
	 * Same flow as getLatestMessages, but paged. The page number goes both into the query and into
	 * the cache key, so each page is cached separately.
	 */
	public static Bundle getMessages(AppContext appContext, final int uid, final int pageIndex, boolean refresh) throws AppException{
		Bundle br = new Bundle();
		Map dparams = new HashMap(){{
            put("action", "getxiaoxi");
            put("userid", uid);
            put("pageindex", pageIndex);
            
        }};
		String url = buildGetUrl(appContext, "http://api.vendor.example/action/json_201411/userdata.jsp", dparams);
        try {
            // 刷新时从网络获取，否则读取缓存
        	InputStream is;
        	String xmlData = "";
        	// uid 7 and page 2 give "getxiaoxi_0_7_2", so a refresh of one page never overwrites
        	// another page's cached copy.
        	String key="getxiaoxi_0_" + uid + "_" + pageIndex;
        	JSONObject jsonObjs = null;
        	if (refresh) {
        		is = fetchStream(appContext, url);
        		xmlData = StringUtils.readString(is);
        		jsonObjs = new JSONObject(xmlData);
        		
        		boolean success = jsonObjs.getBoolean("type");
        		if (success) {
        			appContext.saveSetting(key, xmlData);
        			AppUtils.logInfo("", "new:" + xmlData);
        		}
        	} else if (appContext.hasSetting(key)) {
        		xmlData = appContext.getSetting(key);
        		AppUtils.logInfo("", "cache:" + xmlData);
        		jsonObjs = new JSONObject(xmlData);
        	}
        	
            ArrayList al = new ArrayList();
            int pagesize = 0;

            
            List lst = new ArrayList();
            if(jsonObjs != null){
        		jsonObjs = new JSONObject(xmlData);
        		lst = parseMessages(xmlData);
        		pagesize = jsonObjs.optInt("pagesize");
        	}
        	
            al.add(lst);

            br.putParcelableArrayList("list",al); 

            br.putInt("pagesize", pagesize);
            
            br.putBoolean(key, true);
        } catch (JSONException e) {
        	throw AppException.xml(e);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }

        return br;
	}
	
	/**
	 * Returns the reply body as a string, with no JSON parsing and no check of "type".
	 */
	public static String getInstitution(AppContext appContext, final int uid, final int pageIndex) throws AppException {
		Map dparams = new HashMap(){{
            put("userid", uid);
            put("pageindex", pageIndex);
        }};
		String url = buildGetUrl(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams);
		try {
			return StringUtils.readString(fetchStream(appContext, url));
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	
	/**
	 * 获取返回的JSONString
	 * 
	 * @param appContext
	 * @param url
	 * @param dparams
	 * @return
	 * @throws AppException
	 */
	public static JSONString getJsonString(AppContext appContext, String url, HashMap dparams) throws AppException {
        // The query is appended to the given url, which may already carry its own '?' parameters.
        url = buildGetUrl(appContext, url, dparams);
        try {
            return JSONString.parse(fetchStream(appContext, url));
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }
	
	
	/**
	 * app客户端登录
	 * 
	 * @param username
	 * @param pwd
	 * @return
	 * @throws AppException
	 */
	public static Bundle login(AppContext appContext, final String username, final String pwd, final String jpushRegistrationId) throws AppException {
        // Sent as multipart form fields rather than a query. postMultipart also adds the system,
        // market and version fields to this same map.
        Map dparams = new HashMap(){{
            put("action", "login");
            put("username", username);
            put("password", pwd);
            put("jpush_registrationid", jpushRegistrationId);
        }};
		String url = "http://api.vendor.example/action/json_201411/login.jsp";
		String userid;
        Bundle br = new Bundle();
        // These preset values are overwritten before the only return, and every failure throws
        // instead. A Bundle that comes back therefore always has statusCode 200.
        br.putInt("statusCode", 404);
        br.putString("msg", "请求错误!");
        try {
			 
            InputStream is = postMultipart(appContext, url, dparams, null);
            String json = StringUtils.readString(is);
            JSONObject jsonObjs = new JSONObject(json);
            boolean success = jsonObjs.getBoolean("type");
            
            //登录成功，保存返回的userid.
            br.putBoolean("type", success);
            // userid is read only on success. getString throws if it is missing, and that
            // JSONException leaves through the catch below as AppException.network.
            if (success) {
            	userid = jsonObjs.getString("userid");
                br.putString("userid",userid); 
            }
            // "msg" must be present in every reply, successful or not; if it is missing the call
            // fails as above.
            br.putString("msg", jsonObjs.getString("msg"));
            br.putInt("statusCode", 200);
            return br;
        } catch(Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }
	
	/**
	 * Same as login, but with action "locationlogin" and the device coordinates in place of the
	 * push id. The boxed Doubles become text such as "116.4" in the form parts.
	 */
	public static Bundle loginByLocation(AppContext appContext, final String username, final String pwd, final Double longitude,final Double latitude) throws AppException {
		Map dparams = new HashMap(){{
			put("action", "locationlogin");
			put("username", username);
			put("password", pwd);
			put("mobileLng", longitude);
			put("mobileLat", latitude);
		}};
		String url = "http://api.vendor.example/action/json_201411/login.jsp";
		String userid;
		Bundle br = new Bundle();
		br.putInt("statusCode", 404);
		br.putString("msg", "请求错误!");
		try {
			
			InputStream is = postMultipart(appContext, url, dparams, null);
			String json = StringUtils.readString(is);
			JSONObject jsonObjs = new JSONObject(json);
			boolean success = jsonObjs.getBoolean("type");
			
			//登录成功，保存返回的userid.
			br.putBoolean("type", success);
			if (success) {
				userid = jsonObjs.getString("userid");
				br.putString("userid",userid);
			}
			br.putString("msg", jsonObjs.getString("msg"));
			br.putInt("statusCode", 200);
			return br;
		} catch(Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	/**
	 * 根据特定的url获取流
	 * @param url
	 * @param dparams
	 * @return
	 * @throws AppException
	 */
	public static InputStream getStream(AppContext appContext, String url, Map dparams) throws AppException {
		// Only the path is printed, so query values stay out of the log.
		url = buildGetUrl(appContext,url,dparams);
		System.out.println("newUrl:"+stripQuery(url));
		try {
			 return fetchStream(appContext, url);
		} catch (Exception e) {
            if (e instanceof AppException) 
                throw (AppException) e;
            throw AppException.network(e);
		}
	}

	/**
	 * get network inputstream from url
	 * @param url
	 * @return
	 * @throws AppException 
	 */
	private static InputStream fetchStream(AppContext appContext, String url) throws AppException {
		// Plain GET with the stored cookie and the shared retry rule. The whole body is buffered,
		// control characters are stripped, and the forced-logout check runs before the body is
		// returned.
		System.out.println("get_url==> "+stripQuery(url));
		String cookie = getCookie(appContext);
		HttpClient httpClient = null;
		GetMethod httpGet = null;
		String responseBody = "";
		// Counts failed attempts, with each HttpException or IOException adding one. With
		// RETRY_TIME 3 the sequence is: fail, 1, sleep; fail, 2, sleep; fail, 3, throw.
		int time = 0;
		do{
    		try {
    			// A fresh client per attempt, so no connection or cookie state carries over
    			// between tries.
    			httpClient = createHttpClient();
    			// The GET sends the fixed text "yishihu" as its User-Agent header rather than the
    			// value from getUserAgent.
    			httpGet = createGetMethod(url,cookie,"yishihu");
	    		int statusCode = httpClient.executeMethod(httpGet);
				// A status other than 200 becomes an AppException.http that carries the status
				// code.
				if(statusCode != HttpStatus.SC_OK){
					throw AppException.http(statusCode);
				}

    			// The body is read in full here, before finally releases the connection.
    			responseBody = StringUtils.readString(httpGet.getResponseBodyAsStream());
    			System.out.println("XMLDATA=====>"+responseBody); 
    			// Success leaves the loop at once; the do-while condition only comes into play
    			// after a caught failure.
    			break;     			
	        } catch (HttpException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						// An interrupt only shortens the pause; the loop then goes on to the next
						// attempt.
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// HTTP协议异常
				e.printStackTrace();
				throw AppException.http(e);
			} catch (IOException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				e.printStackTrace();
				throw AppException.network(e);
			} finally {
				// 释放连接
				if (httpClient != null) {
					httpGet.releaseConnection();
					httpClient = null;
				}
			}
    	} while(time < RETRY_TIME);
    		
    	// \p{Cntrl} removes ASCII control characters, including newlines and tabs, so the parsers
    	// receive the JSON on a single line.
    	responseBody = responseBody.replaceAll("\\p{Cntrl}", "");
    	
		// 返回错误码为0时注销登录并发送通知
		if(responseBody.contains("result") && responseBody.contains("errorCode")){
			if(appContext.hasSetting("user.uid")){
				try {
					Result res = Result.parse(new ByteArrayInputStream(responseBody.getBytes()));
					// On result code 0, the app logs out locally and sends message 1 to the
					// handler returned by getUnLoginHandler. The body is still returned to the
					// caller.
					if(res.getCode()==0){
						appContext.logout();
						appContext.getUnLoginHandler().sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			
    	// The text is re-encoded with the platform default charset and returned as an in-memory
    	// stream, so callers never hold an open connection.
    	return new ByteArrayInputStream(responseBody.getBytes());
	}
	
	/**
	 * 下载操作时调用
	 * @param url
	 * @return
	 * @throws AppException
	 */
	public static Bitmap downloadBitmap(String url) throws AppException{
		HttpClient httpClient = null;
		GetMethod httpGet = null;
        Bitmap bitmap = null;
        int time = 0;
        do{
	        try {
	        	httpClient = createHttpClient();
	            // Passes no cookie and no user agent. The fixed Host header that createGetMethod
	            // sets is removed next, so the library takes the host from the image URL itself.
	            httpGet = createGetMethod(url,null,null);
	            httpGet.removeRequestHeader("Host");
	            int statusCode = httpClient.executeMethod(httpGet);
				if(statusCode != HttpStatus.SC_OK){
					break;
				} else{
					InputStream inStream = httpGet.getResponseBodyAsStream();
		            // The image is decoded from the live response stream before finally releases
		            // the connection.
		            bitmap = BitmapFactory.decodeStream(inStream);
		            inStream.close();
		            break;
				}
            } catch (HttpException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// HTTP协议异常
				e.printStackTrace();
				throw AppException.http(e);
			} catch (IOException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				e.printStackTrace();
				throw AppException.network(e);
			} finally {
				// 释放连接
            	httpGet.releaseConnection();
			}
        }while(time < RETRY_TIME);
        return bitmap;
	}

	/**
	 * post到URL地址上面
	 * @param url:请求地址
	 * @param params:请求参数和值的集合
	 * @param files:要上传的文件
	 * @return
	 * @throws AppException
	 */
	public static InputStream postForStream(AppContext appContext,  
			String url, 
			Map params, 
			Map files)
			throws AppException {
		// Forwards the call unchanged and returns postMultipart's buffered reply stream.
		return postMultipart(appContext,url,params,files);
	}
	
	/**
	 * post到URL地址上面
	 * @param appContext:Application
	 * @param url:请求地址
	 * @param params:请求参数和值的集合
	 * @param files:要上传的文件
	 * @return 返回JSONString对象
	 * @throws AppException
	 */
	public static JSONString postForJsonString(AppContext appContext,  
			String url, 
			HashMap params, 
			Map files) throws AppException {
		try {
            // JSONString.parse reads the buffered reply. Any error other than an AppException is
            // wrapped as a network error.
            return JSONString.parse(postMultipart(appContext,url,params,files));
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	public static Result postForResult(AppContext appContext,  
			String url, 
			Map params, 
			Map files,
			String listName)
			throws IOException,AppException {
		// listName is passed to Result.fromJSONExObject together with the body text; setUserHead,
		// for example, passes "mem_headpic". An IOException from reading is declared rather than
		// wrapped.
		InputStream in = postMultipart(appContext, url, params, files);
		return Result.fromJSONExObject(StringUtils.readString(in),listName);
	}
	
	private static Result postJsonResult(AppContext appContext,  
			String url, 
			Map params, 
			Map files) throws IOException,AppException{
		// Private helper behind most of the Result-returning calls. It declares IOException and
		// leaves it to each caller's catch block.
		InputStream in = postMultipart(appContext, url, params, files);
		return Result.fromJSON(StringUtils.readString(in));
	}
	
	public static Result postMultipartResult(AppContext appContext,  
			String url, 
			Map params, 
			Map files) throws IOException,AppException{
		// Same steps as postJsonResult, but callable from outside the class.
		InputStream in = postMultipart(appContext, url, params, files);
		return Result.fromJSON(StringUtils.readString(in));
	}
	
	/**
	 * post到URL地址上面
	 * @param url:请求地址
	 * @param params:请求参数和值的集合
	 * @param files:要上传的文件
	 * @return
	 * @throws AppException
	 */
	public static InputStream postMultipart(AppContext appContext, 
			String url, 
			Map params, 
			Map files)
			throws AppException {
		
		// These four fields go into the caller's own map. That map still holds them after the
		// call, and any caller entries with the same names are overwritten.
		params.put("sys_type","yishihu");
		params.put("des_sys_type","YOUR_DES_SYS_TYPE");
		params.put("mobile_market","android_ysh");
		params.put("mobile_version", VersionUtils.getVersionName(appContext));
		String cookie = getCookie(appContext);
		String userAgent = getUserAgent(appContext);
		String responseBody = "";
		HttpClient httpClient = null;
		PostMethod httpPost = null;
		int time = 0;
		System.out.println("post_url==> "+url);
		
		// One part for each form field plus one for each file. The array is filled once, before
		// the loop, and reused on every retry.
		int parnum = (null==params ? 0 : params.size() );
		int filenum = (null==files ? 0 : files.size());
		Part[] parts = new Part[parnum+filenum];
		int i = 0;
		if(null != params){
			for (Iterator it = params.keySet().iterator(); it.hasNext();){
				String name = (String) it.next();
				// Each value becomes text through String.valueOf, so the Integer 7 becomes "7" and
				// null becomes "null". The text is sent as a UTF-8 form field.
				parts[i++]= (new StringPart(name,String.valueOf(params.get(name)),"UTF-8"));
				System.out.println("post_key==> "+name);
			}
		}

		if(null != files) {
			for( Iterator it = files.keySet().iterator(); it.hasNext() ; ){
				String key = (String) it.next();
				try {
					// The map key, such as "img0", becomes the form field name. A missing file
					// throws here, before any request is sent.
					parts[i++]=(new FilePart(key, (File)files.get(key)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					throw AppException.network(e);
				}
			}
		}
		
		// Same retry rule as fetchStream: up to three attempts one second apart, counting only
		// HttpException and IOException.
		do {
			try {
				httpClient = createHttpClient();
				// POSTs send the user agent from getUserAgent and the cookie read before the loop.
				httpPost = createPostMethod(url,cookie,userAgent);
				
				MultipartRequestEntity multipartRequestEntity =
					new MultipartRequestEntity(parts, httpPost.getParams());
					
				httpPost.setRequestEntity(multipartRequestEntity);
				int statusCode = httpClient.executeMethod(httpPost);
				
				// Cookies are collected only on status 200. The client is new for this attempt, so
				// its state holds only the cookies this reply set.
				if (statusCode == HttpStatus.SC_OK) {
					if(statusCode == HttpStatus.SC_OK){
						Cookie[] cookies = httpClient.getState().getCookies();
						String tmp_cookies = "";
						for (Cookie ck : cookies) {
							// Each cookie is followed by ';', so two cookies give "A=1;B=2;".
							tmp_cookies += ck.toString()+";";
						}
						
						// The string differs from the initial "" only when at least one cookie was
						// appended. A reply that sets no cookies therefore never clears the stored
						// session.
						if(appContext!=null&&tmp_cookies!=""){
							//保存cookie
							appContext.saveSetting("cookie", tmp_cookies);
							//保存cookie臨時變量
							ApiClient.cookie = tmp_cookies;
						}
					}
				}
				// 获取返回的json数据
				responseBody = httpPost.getResponseBodyAsString();
				// The body above is read whatever the status, so replies with other statuses still
				// reach the caller's parser. The stripping and code-0 logout check that follow
				// match fetchStream.
				System.out.println("XMLDATA=====>"+responseBody); 
				
				break;
			} catch (HttpException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// HTTP协议异常
				e.printStackTrace();
				throw AppException.http(e);
			} catch (IOException e) {
				time++;
				if(time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				e.printStackTrace();
				throw AppException.network(e);
			} finally {
				// 释放连接
				httpPost.releaseConnection();
			}
		} while(time < RETRY_TIME);
		
    	responseBody = responseBody.replaceAll("\\p{Cntrl}", "");
    	// 返回错误码为0时注销登录并发送通知
		if(responseBody.contains("result") && responseBody.contains("errorCode")){
			if(appContext.hasSetting("user.uid")){
				try {
					Result res = Result.parse(new ByteArrayInputStream(responseBody.getBytes()));
					if(res.getCode()==0){
						appContext.logout();
						appContext.getUnLoginHandler().sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return new ByteArrayInputStream(responseBody.getBytes());
	}
	
	/**
	 * 使用Get的方式获取HttpGet 记得要释放连接
	 * @param url
	 * @param cookie
	 * @param userAgentagent
	 * @return
	 */
	private static GetMethod createGetMethod(String url,String cookie,String userAgentagent)
	{
		// Applies the settings every GET shares: the read timeout, a fixed Host header for the API
		// host, keep-alive, and the given cookie and user agent. The caller must release the
		// connection.
		GetMethod httpGet = new GetMethod(url);
		
		httpGet.getParams().setSoTimeout(TIMEOUT_SOCKET);
		httpGet.setRequestHeader("Host", "api.vendor.example");
		httpGet.setRequestHeader("Connection","Keep-Alive");
		httpGet.setRequestHeader("Cookie", cookie);
		httpGet.setRequestHeader("User-Agent", userAgentagent);
		return httpGet;
	}	
	
	/**
	 * 创建POST的连接，记得释放连接
	 * @param url
	 * @param cookie
	 * @param userAgentagent
	 * @return
	 */
	private static PostMethod createPostMethod(String url,String cookie,String userAgentagent)
    {
		// Applies the same settings as createGetMethod to a POST; the caller must release the
		// connection here too.
		PostMethod httpPost = new PostMethod(url);
		
		httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
		httpPost.setRequestHeader("Host", "api.vendor.example");
		httpPost.setRequestHeader("Connection","Keep-Alive");
		httpPost.setRequestHeader("Cookie", cookie);
		httpPost.setRequestHeader("User-Agent", userAgentagent);
    	return httpPost;
    }
	
	/**
	 * 创建HttpClient
	 * @return
	 */
	private static HttpClient createHttpClient()
	{
		// Each call builds an independent client with its own cookie state and a single-connection
		// manager. The library's default retry handler may resend a request before an exception
		// ever reaches the retry loops above.
		HttpClient httpClient = new HttpClient();
		
		// 设置 HttpClient 接收 Cookie,用与浏览器一样的策略
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// 设置 默认的超时重试处理策略
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 设置 连接超时时间
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(TIMEOUT_CONNECTION);
		// 设置 读数据超时时间 
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(TIMEOUT_SOCKET);
		// 设置 字符集
		httpClient.getParams().setContentCharset("UTF-8");
		return httpClient;
	}
	
	/**
	 * 拼凑get类型的url
	 * @param api
	 * @param params:HashMap<String, Object>
	 * @return
	 */
	/** A query value, URL-encoded as UTF-8: the request line takes no raw spaces or other characters. */
	private static String encode(String value) {
		try {
			// For example, "a b&c" becomes "a+b%26c". UTF-8 is always available, so the exception
			// branch is not expected to run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Appends each map entry after the API path as name=value. Names are added as they are, while
	 * values are URL-encoded. Entries follow the HashMap's iteration order.
	 */
	private static String buildGetUrl(AppContext appContext, String api, Map params)
    {

        StringBuilder url = new StringBuilder(api);
        if (url.indexOf("?") < 0)
            url.append('?');
        for(Iterator it = params.keySet().iterator(); it.hasNext();){
        	String name = (String) it.next();
        	url.append('&').append(name).append('=').append(encode(String.valueOf(params.get(name))));
        }
        return url.toString().replace("?&", "?");
    }
	
	/**
	 * Same steps as buildGetUrl, for callers that have no context at hand.
	 */
	private static String buildUrl(String api, Map params)
    {

        StringBuilder url = new StringBuilder(api);
        if (url.indexOf("?") < 0)
            url.append('?');
        
        for(Iterator it = params.keySet().iterator(); it.hasNext();){
        	String name = (String) it.next();
        	url.append('&').append(name).append('=').append(encode(String.valueOf(params.get(name))));
        }
        
        return url.toString().replace("?&", "?");
    }
	
	/**
	 * 解析消息列表
	 * @return
	 * @throws AppException
	 */
	public static List parseMessages(String msgs) throws AppException {

		// Returns an empty list when "type" is false. Otherwise it returns one Message2 per
		// element of "jsonarray", in array order.
		List lst = new ArrayList();
		try {
			JSONObject jsonObjs = new JSONObject(msgs);
			boolean success = jsonObjs.getBoolean("type");
			if (success) {
				JSONArray msgsArray = jsonObjs.getJSONArray("jsonarray");
				
				for (int i = 0; i < msgsArray.length(); i++) {
					JSONObject tmpObj = msgsArray.getJSONObject(i);
					Message2 msg = new Message2();
					
					// Every field is required, including extension1 and extension2 inside extras.
					// One missing key aborts the whole list with AppException.xml.
					msg.setId(tmpObj.getInt("id"));
					msg.setRead(tmpObj.getInt("is_look"));
					msg.setTitle(tmpObj.getString("title"));
					msg.setDatetime(tmpObj.getString("pushtime"));
					msg.setBody(tmpObj.getString("content"));
					msg.setType(tmpObj.getInt("type"));

					JSONObject extras = tmpObj.getJSONObject("extras");
					msg.setExtension1(extras.getString("extension1"));
					msg.setExtension2(extras.getString("extension2"));
	
					lst.add(msg);
				}
			}
		} catch(JSONException e) {
        	e.printStackTrace();
        	throw AppException.xml(e);
        }
		
		return lst;
	}
	
	/**
	 * 获取Friendster列表
	 * 
	 * @param appContext
	 * @param userid
	 * @return
	 * @throws AppException 
	 */
	public static List getStarList(AppContext appContext, int userid) throws AppException {
		// userid is effectively final, which lets the anonymous map's initializer read it.
		Map dparams = new HashMap(){{
            put("action", "getsterlist");
            put("userid", userid);
        }};
		String starlists="";
		try {
			// A cached copy is used whenever one exists, with no network call. A fresh reply is
			// cached only when its "type" is true, but it is parsed either way.
			if(appContext.hasCache("getsterlist"+userid)){
				starlists = appContext.readCache("getsterlist"+userid);
	        }else {
	        	InputStream is = postMultipart(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
				starlists = StringUtils.readString(is);
	        	
	        	JSONObject jsonObjs = new JSONObject(starlists);
	    		boolean success = jsonObjs.getBoolean("type");
	    		if (success) {
	        		appContext.writeCache("getsterlist"+userid, starlists);
	        	}
	        }
			
			return Friendster.fromJSON(starlists);
		} catch (Exception e) {
			if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
		}
	}
	
	/**
	 * Posts to the friend-group endpoint and parses the reply with Result.fromJSON. The next two
	 * methods differ only in the action and id fields.
	 */
	public static Result getMemberNo(AppContext appContext, final int userid,final int mid,final int fs_id) throws AppException{
		 Map dparams = new HashMap(){{
			put("action", "memberNO");
            put("userid", userid);
            put("fs_id", fs_id);
            put("mid", mid);
        }};
		try {
			return postJsonResult(appContext, "http://api.vendor.example/action/json_201411/friendster.jsp", dparams, null);
		} catch (Exception e) {
			 if (e instanceof AppException)
	                throw (AppException) e;
	            throw AppException.network(e);
		}
	}
	
	public static Result getMemberDetail(AppContext appContext, final int userid,final int mid,final int fs_id) throws AppException{
		 Map dparams = new HashMap(){{
			put("action", "membercon");
			put("userid", userid);
			put("fs_id", fs_id);
			put("mid", mid);
		}};
		try {
			return postJsonResult(appContext, "http://api.vendor.example/action/json_201411/friendster.jsp", dparams, null);
		} catch (Exception e) {
			 if (e instanceof AppException)
				 throw (AppException) e;
			 throw AppException.network(e);
		}
	}
	
	public static Result memberInvite(AppContext appContext, final int userid,final int invite_id,final int fs_id) throws AppException{
		Map dparams = new HashMap(){{
			put("action", "memberinvite");
			put("userid", userid);
			put("invite_id", invite_id);
			put("fs_id", fs_id);
		}};
		try {
			return postJsonResult(appContext, "http://api.vendor.example/action/json_201411/friendster.jsp", dparams, null);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	
	/**
	 * Builds the form by hand. The name and the linkmantel value are URL-encoded before they go
	 * into multipart parts, so the server receives them in encoded form; every other value goes as
	 * plain text.
	 */
	public static Result updateMemberInfo(AppContext appContext,User user,String birth) throws UnsupportedEncodingException, AppException {
		Map dparams = new HashMap();
		dparams.put("action", "memberinfoedits");
		dparams.put("id", user.getUid());
		dparams.put("userid", appContext.getUserId());
		dparams.put("mem_name", URLEncoder.encode(user.getName(),"utf-8"));
		dparams.put("mem_birth", user.getBirth());
		dparams.put("mem_sex", user.getGender());
		dparams.put("men_shengao", user.getHeight());
		dparams.put("men_tizhong", user.getWeight());
		dparams.put("mem_province", user.getProvinceCode());
		dparams.put("mem_city", user.getCityCode());
		dparams.put("mem_area", user.getAreaCode());
		
		dparams.put("foruserid",user.getUid());
		dparams.put("password",user.getPwd());
		dparams.put("linkmantel", URLEncoder.encode(user.getJinContact_Person(),"utf-8"));  //联系人手机号
		dparams.put("sostel", user.getContact_Person());   //紧急联系人手机号
		// sign is md5Hash16 of the current user id followed by md5Hash16 of the password; for id 7
		// that is md5Hash16("7" + md5Hash16(pwd)).
		dparams.put("sign", AppUtils.md5Hash16(appContext.getUserId()+AppUtils.md5Hash16(user.getPwd())));
		// The birth argument is sent under "fs_name", and only when it is not empty.
		if(!StringUtils.isEmpty(birth))
			dparams.put("fs_name", birth);  //机构名称
		
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/login.jsp", dparams, null);
		} catch (Exception e) {
			 if (e instanceof AppException)
	                throw (AppException) e;
	            throw AppException.network(e);
		}
	}
	
	
	/**
	 * Posts the user and task ids to the task endpoint and parses the reply with Result.fromJSON.
	 */
	public static Result requestByName(AppContext appContext, final int userid,String taskid) throws AppException {
		Map dparams = new HashMap(){{
			put("action", "setTaskAdd");
			put("userid", userid);
			put("taskId", taskid);
		}};
		try {
			return postJsonResult(appContext, "http://api.vendor.example/action/json/task.jsp", dparams, null);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	/**
	 * Renames a group through jigou.jsp. editStarNote below does the same for the note field.
	 */
	public static Result editStarName(AppContext appContext, int userid, int fsid, String fsname) throws AppException{
		Map dparams = new HashMap(){{
			put("action", "editstername");
            put("userid", userid);
            put("fs_name", fsname);
			put("fs_id", fsid);
		}};
		try {
			InputStream is = postMultipart(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
			return Result.fromJSON(StringUtils.readString(is));
		} catch(Exception e) {
			if(e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	public static Result editStarNote(AppContext appContext, int userid, int fsid, String fsnote) throws AppException{
		Map dparams = new HashMap(){{
			put("action", "editsternote");
            put("userid", userid);
            put("fs_note", fsnote);
			put("fs_id", fsid);
		}};
		try {
			InputStream is = postMultipart(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
			return Result.fromJSON(StringUtils.readString(is));
		} catch(Exception e) {
			if(e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	/**
	 * Sends one image under the field "img0", with filenum 1 to match that single file part.
	 */
	public static Result editStarHead(AppContext appContext, final int userid, final int fsid, final File file) throws AppException{
		Map dparams = new HashMap(){{
            put("action", "editsterheadpic");
            put("userid", userid);
			put("fs_id", fsid);
        }};
        
        Map filemap = new HashMap(){{
            put("img0", file);
        }};
        
        dparams.put("filenum", 1);
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json/uppicpagepost.jsp", dparams, filemap);
		} catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * Removes the member from the group through the friend-group endpoint.
	 */
	public static Result setMemberOut(AppContext appContext, int userid, int fsid) throws AppException{
		Map dparams = new HashMap(){{
            put("action", "setMemberOut");
            put("userid", userid);
			put("fs_id", fsid);
        }};
        
		try {
			return postJsonResult(appContext, "http://api.vendor.example/action/json_201411/guanai_quanzi.jsp", dparams, null);
		} catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * The action name comes from the caller, so this one method serves several operations on
	 * jigou.jsp.
	 */
	public static Result doStarAction(AppContext appContext, String action, int userid, int fsid) throws AppException {
		Map dparams = new HashMap(){{
			put("action", action);
            put("userid", userid);
			put("fs_id", fsid);
		}};
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
		} catch(Exception e) {
			if(e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	/**
	 * Generic form post to any URL. The caller's map also receives postMultipart's extra fields.
	 */
	public static Result postRequest(AppContext appContext, String url, Map dparams) throws AppException {
        try {
            return postJsonResult(appContext,url,dparams, null);
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }
	
	/**
	 * Both chunyu calls post to the same endpoint. The keyed variant reads the reply through
	 * fromJSONExObject with the given listName.
	 */
	public static Result postChunyu(AppContext appContext, Map dparams, Map files) throws AppException {
		try {
			return postMultipartResult(appContext,"http://api.vendor.example/action/json/chunyu.jsp",dparams,files);
		} catch(Exception e) {
			if(e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	public static Result postChunyuWithKey(AppContext appContext, Map dparams, Map files, String listName) throws AppException {
		try {
			return postForResult(appContext,"http://api.vendor.example/action/json/chunyu.jsp",dparams,files,listName);
		} catch(Exception e) {
			if(e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}
	
	/**
	 * Files are keyed img0, img1, and so on in list order, and filenum carries the count. Three
	 * files give img0 to img2 with filenum 3; an empty list sends filenum 0 and no file parts.
	 */
	public static Result publishTweet(AppContext appContext, Tweet tweet) throws AppException {
		Map dparams = new HashMap(){{
			put("action", "setArticleAdd");
			put("userid", tweet.getAuthorId());
			put("title", tweet.getTitle());
			put("content", tweet.getBody());
			put("title", tweet.getTitle());
			put("fs_id", tweet.getFsid());
		}};
		
		List<File> filelist = tweet.getFilelist();
        Map filemap = new HashMap();
        int i=0;
        for(File filedata:filelist){
        	filemap.put("img"+i, filedata);
        	i++;
        }
        dparams.put("filenum", i);
		try {
			return postJsonResult(appContext,"http://api.vendor.example/action/json_201411/uppagepost.jsp",dparams,filemap);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	/**
	 * Same file numbering as publishTweet, plus the plaza and share flags, the shared article id
	 * and the coordinates.
	 */
	public static Result shareTweet(AppContext appContext, Tweet tweet) throws AppException {
		Map dparams = new HashMap(){{
			put("action", "addsterarticleshare");
			put("userid", tweet.getAuthorId());
			put("content", tweet.getBody());
			put("fs_id", tweet.getFsid());
			put("is_plaza", tweet.getIsPlaza());
			put("is_share", tweet.getIsShare());
			put("share_art_id", tweet.getShareArtID());
			put("mobileLat",tweet.getLatitude());
			put("mobileLng",tweet.getLongitude());
		}};
		
		List<File> filelist = tweet.getFilelist();
        Map filemap = new HashMap();
        int i=0;
        for(File filedata:filelist){
        	filemap.put("img"+i, filedata);
        	i++;
        }
        dparams.put("filenum", i);
		try {
			return postMultipartResult(appContext,"http://api.vendor.example/action/json_201411/uppagepost.jsp",dparams,filemap);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	/**
	 * Deletes an article through jigou.jsp and parses the reply as a Result.
	 */
	public static Result deleteArticle(AppContext appContext, int userid, int fsartid) throws AppException {
		Map dparams = new HashMap(){{
			put("action", "delart");
			put("userid", userid);
			put("fs_art_id", fsartid);
		}};
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
		} catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }	
	}
	
	/**
	 * 删除好友
	 * 
	 * @param userid
	 * @return
	 * @throws AppException
	 */
	public static Result removeFriend(AppContext appContext, int userid, int friendid) throws AppException{
		// fu_id names the friend to remove; setFriend below sends the same fields with action
		// "setfriend".
		Map dparams = new HashMap(){{
			put("action", "memberSetFriendOut");
			put("userid", userid);
			put("fu_id", friendid);
		}};
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/userdata.jsp", dparams, null);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	/**
	 * Deletes one message through userdata.jsp; the reply is parsed with Result.fromJSON.
	 */
	public static Result delMessage(AppContext appContext, int userid, int mid) throws AppException {
		Map dparams = new HashMap(){{
            put("action", "delmessage");
            put("userid", userid);
	        put("mid", mid);
        }};
        
        try {
            InputStream is = postMultipart(appContext, "http://api.vendor.example/action/json_201411/userdata.jsp", dparams, null);
            return Result.fromJSON(StringUtils.readString(is));
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * 添加好友
	 * 
	 * @param userid
	 * @return
	 * @throws AppException
	 */
	public static Result setFriend(AppContext appContext, int userid, int friendid) throws AppException{
		Map dparams = new HashMap(){{
			put("action", "setfriend");
			put("userid", userid);
			put("fu_id", friendid);
		}};
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/userdata.jsp", dparams, null);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	public static Result setMobile(AppContext appContext,User user,int userid,String mobile, String verify) throws AppException{
		Map dparams = new HashMap();
		dparams.put("action", "setmobile");
		// userid is sent as a string here. postMultipart would produce the same text from an
		// Integer.
		dparams.put("userid", userid+"");
		dparams.put("mobile",mobile);
		dparams.put("verify",verify);
		
		try {
			return postMultipartResult(appContext, "http://api.vendor.example/action/json_201411/login.jsp", dparams, null);
		} catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * Uploads one head image as "img0", with "pic" set to "all". The reply is read through
	 * fromJSONExObject with "mem_headpic".
	 */
	public static Result setUserHead(AppContext appContext,final int userId,final File head) throws AppException{
		
		Map dparams = new HashMap(){{
            put("action", "setuserhead");
            put("userid", userId);
            put("pic", "all");
        }};
        Map filemap = new HashMap(){{
            put("img0", head);
        }};
        dparams.put("filenum", 1);
		try {
	        return postForResult(appContext,"http://api.vendor.example/action/json_201411/uppagepost.jsp",dparams,filemap,"mem_headpic");
		} catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * Posts the message id to jigou.jsp and parses the reply; deleteStarMessage below sends the id
	 * as "mid" instead.
	 */
	public static Result updateMessageStatus(AppContext appContext, int userid, int id) throws AppException {
		Map dparams = new HashMap(){{
            put("action", "updataMessage");
            put("userid", userid);
            put("id", id);
        }};
        
        try {
            InputStream in = postMultipart(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
            return Result.fromJSON(StringUtils.readString(in));
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * 删除明星消息
	 * 
	 * @param appContext
	 * @param userid 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public static Result deleteStarMessage(AppContext appContext, 
			int userid, 
			int id) throws AppException {
		Map dparams = new HashMap(){{
            put("action", "delSterMessage");
            put("userid", userid);
            put("mid", id);
        }};
        
        try {
            InputStream in = postMultipart(appContext, "http://api.vendor.example/action/json_201411/jigou.jsp", dparams, null);
            return Result.fromJSON(StringUtils.readString(in));
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
	}
	
	/**
	 * 检测当前版本是否需要升级
	 * 
	 * @return
	 * @throws AppException
	 */
	public static Update checkUpdate(AppContext appContext) throws AppException {
		// Version check over GET. The fields postMultipart would add are put into the query by
		// hand here, with sys_type "vendor", and Update.parse reads the buffered reply.
		try {
			Map dparams = new HashMap();
            dparams.put("sys_type", "vendor");
            dparams.put("des_sys_type", "YOUR_DES_SYS_TYPE");
            dparams.put("mobile_market", "android_ysh");
            dparams.put("mobile_version", VersionUtils.getVersionName(appContext));
            InputStream inputStream = fetchStream(appContext, buildGetUrl(appContext, "http://api.vendor.example/action/json/MobileAppVersion.jsp",dparams));
			return Update.parse(inputStream);
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);
		}
	}	
	
	/**
	 * Makes two requests. The login POST comes first; only if User.fromLoginJSON returns a user
	 * whose validation is OK does a userdata POST follow to fill in the profile. A failed login
	 * returns that user object, or null, without the second call.
	 */
	public static User loginUser(AppContext appContext, String phone, String password, String clientid, String entclient) throws AppException {
		try {
			Map dparams = new HashMap();
            dparams.put("action", "login");
            dparams.put("username", phone);
            dparams.put("password", password);
            // The push registration id is read straight from the JPush SDK.
            dparams.put("jpush_registrationid", JPushInterface.getRegistrationID(appContext));
            dparams.put("mobile_type", "1");
            InputStream inputStream = postMultipart(appContext,"http://api.vendor.example/action/json_201411/login.jsp", dparams, null);
            
			User user = User.fromLoginJSON(inputStream);
			if(user!=null&&user.getValidate().OK()){
				
				// The same map is reused for the second call. Clearing it drops the login fields
				// and the ones postMultipart added, and postMultipart adds the latter again.
				dparams.clear();
				dparams.put("action", "userdata");
				dparams.put("userid", user.getUid());
				dparams.put("waibao_id", 0);
				InputStream is = postMultipart(appContext, "http://api.vendor.example/action/json_201411/userdata.jsp", dparams, null);
				String json = StringUtils.readString(is);
				JSONObject jsonObjs = new JSONObject(json);
				boolean success = jsonObjs.getBoolean("type");
				if(success){
					JSONArray ja = jsonObjs.getJSONArray("jsonarray");
					
					if (ja != null) {
						// Only the first array element is used. An empty array makes getJSONObject
						// throw, which surfaces as AppException.network and discards the logged-in
						// user.
						JSONObject jo = ja.getJSONObject(0);
						if (jo != null) {
							user.setFace(jo.getString("mem_headpic"));
							user.setName(jo.getString("mem_name"));
							user.setMobile(jo.getString("mem_mobile"));
							user.setAccount(jo.getString("mem_username"));
							user.setHeight(jo.getInt("men_shengao"));
							user.setWeight(jo.getInt("men_tizhong"));
							user.setBirth(jo.getString("mem_birth"));
							// The region codes fall back to the given defaults when absent; every
							// field read above is required.
							user.setProvinceCode(jo.optInt("mem_province",10128));
							user.setCityCode(jo.optInt("mem_city",1));
							user.setAreaCode(jo.optInt("mem_area",0));
						}
					}
				}
			}
				
			return user;
		} catch (Exception e) {
			if (e instanceof AppException)
				throw (AppException) e;
			throw AppException.network(e);		
		}
	}
	
	/**
	 * The exact body "data error" sets a flag on the response instead of being parsed.
	 */
	public static ApiResponse getApiResponseById(AppContext appContext, int id) throws AppException {
		try {
			ApiResponse response = new ApiResponse(appContext);
			InputStream inputStream = fetchStream(appContext, ApiResponse.getUrlById(id));
			String json = StringUtils.readString(inputStream);
			if(json.equals("data error")){
				response.setDataError(true);
			} else {
				response.parseData(json);				
			}
			return response;
		} catch(Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
		}
	}
	
	/**
	 * Unlike getApiResponseById, every body here is handed to parseNamedData, with no special
	 * "data error" case.
	 */
	public static ApiResponse getApiResponseByName(AppContext appContext, String name) throws AppException {
		try {
			ApiResponse response = new ApiResponse(appContext);
			InputStream inputStream = fetchStream(appContext, ApiResponse.getUrlByName(name, "json"));
			String json = StringUtils.readString(inputStream);
			response.parseNamedData(json);
			return response;
		} catch(Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
		}
	}

}
