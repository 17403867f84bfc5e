/*
 * Holds one user's profile, login outcome and counters, and converts them to and from three
 * formats. fromJSONString and toJSONString use the same 36 keys, so a user saved as a JSON string
 * can be restored. Fields outside those keys do not survive that round trip: the unread count,
 * validate, tweets, buFu, target and the two contact strings. fromLoginJSON and parse each build a
 * new User from a response stream, record the outcome in the validate Result, and close the stream
 * whether parsing succeeds or fails.
 */
package net.velsaro.app.bean;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * getNotice and setNotice, which parse calls, are not declared here and are inherited through
 * Base.
 */
public class User extends Base {

	public final static int RELATION_TYPE_BOTH = 1;
	public final static int RELATION_TYPE_FANS_HIM = 2;
	public final static int RELATION_TYPE_FANS_ME = 4;
	public final static int RELATION_TYPE_NULL = 3;
	public final static int RELATION_ACTION_DELETE = 0;
	public final static int RELATION_ACTION_ADD = 1;

	/**
	 * Only fromLoginJSON sets this, from the "num" field; toJSONString does not write it, so a
	 * restored user reads 0.
	 */
	private int unreadSysmsgCount = 0;

	private int uid = 0;
	private String location="";
	private String name = "";
	private String portrait = "";
	private int followers = 0;
	private int fans = 0;
	private int score = 0;// 积分
	private int waibao_id = 0;//外包id
	private int banjiid = 0; 
	private String banji = ""; // 班级名
	private String usertype = "";
	private String cookie = "";
	private String face = ""; 
	private String account = ""; 
	private String pwd = ""; 
	/**
	 * The constructor sets code 0 and an empty message; fromLoginJSON changes this same object,
	 * while parse swaps in a new Result when a result element closes.
	 */
	private Result validate = new Result();
	/**
	 * The primitive default would be false, but the constructor sets it to true.
	 */
	private boolean isRememberMe;
	private String jointime="";
	private String logintime="";
	
	private int gender=0;
	private String devplatform="";
	private String expertise="";
	private int relation=0;
	private String latestonline="";
	private String mobile="";
	private int articles=0;
	private int comments=0;
	private int families = 0;	
	private int age = 18;
	private int weight = 0;	
	private int height = 0;
	private String birth="";
	private int status = 0;
	//微薄列表
	private List tweets = new ArrayList<String>();	
	private int atten = 0;
	/**
	 * fromJSONString uses these same three values as fallbacks, so JSON missing these keys
	 * restores what a new User holds.
	 */
	private int provinceCode = 10101;
	private int cityCode = 1;
	private int areaCode = 0;
	/**
	 * No parser and not toJSONString touch buFu, target or the two contact strings; the strings
	 * stay null until a setter is called.
	 */
	private int buFu;
	private int target;
	private String contact_Person;
	private String jinContact_Person;
	/**
	 * Apart from setting validate and turning isRememberMe to true, each assignment repeats its
	 * field initializer, so the resulting values match the declarations.
	 */
	public User() {
		this.validate.setCode(0);		
		this.validate.setMessage("");
		isRememberMe = true;
		this.jointime = "";
		this.logintime = "";
		
		gender = 0;
		devplatform = "";
		expertise = "";
		relation=0;
		latestonline = "";
		 mobile = "";
		articles=0;
		comments=0;
		families = 0;	
		age = 18;
		weight = 0;	
		height = 0;
		birth = "";
		 status = 0;
		//微薄列表
		tweets = new ArrayList<String>();	
		atten = 0;
		provinceCode = 10101;
		 cityCode = 1; 
		 areaCode = 0;
		
	}



	/**
	 * 从JSON中解析
	 */
	public static User fromJSONString(String s) throws JSONException  {
		// Starts from constructor defaults and overwrites every one of the 36 keys; a key missing
		// from the JSON gets the fallback written in that call, which is not always the
		// constructor's value.
		User user =new User();	 
		// This is the only call in the method that can throw JSONException; the opt calls below
		// return their fallback instead of throwing.
		JSONObject json = new JSONObject( s);
	
		 user.setAccount( json.optString("account","")); 			
				// optInt also coerces a numeric string, so "25" gives 25; a value that cannot be
				// coerced gives the fallback, here 18.
				user.setAge(json.optInt("age",18)); 
				user.setMobile( json.optString("mobile",""));
				user.setArticles(json.optInt("articles",0));
				 
				user.setAtten(json.optInt("atten",0));
				user.setBanji(json.optString("banji",""));
				 
				user.setBanjiid(json.optInt("banjiid",0));
				// The fallback date differs from the constructor's empty birth, so JSON lacking
				// birth restores this date rather than "".
				user.setBirth(json.optString("birth","1990-01-01"));
				user.setComments(json.optInt("comments",0)); 
				 
				user.setcookie(json.optString("cookie",""));
				 
				user.setDevplatform(json.optString("devplatform",""));
				 
				user.setExpertise(json.optString("expertise",""));
				 
				user.setFace(json.optString("face",""));
				 
				user.setFamilies(json.optInt("families",0));
				 
				user.setFans(json.optInt("fans",0)); 
				 
				user.setFollowers(json.optInt("followers",0)); 
				 
				user.setGender(json.optInt("gender",0));
				 
				user.setHeight(json.optInt("height",0));
				 
				user.setJointime(json.optString("jointime",""));
				 
				user.setLatestonline(json.optString("latestonline",""));
				 
				user.setLocation(json.optString("location",""));
				 
				user.setlogintime(json.optString("logintime",""));
				 
				// The fallback for a missing name is a fixed non-empty string, unlike the
				// constructor's empty name.
				user.setName(json.optString("name","游客"));
				 
				user.setPortrait(json.optString("portrait",""));
				 
				user.setPwd(json.optString("pwd",""));
				 
				user.setRelation(json.optInt("relation",0)); 
				 
				// The fallback true matches the constructor, so a missing key does not turn
				// remember-me off.
				user.setRememberMe(json.optBoolean("isRememberMe",true));
				
				user.setScore(json.optInt("score",0)); 
				 
				user.setStatus(json.optInt("status",0)); 
				
				user.setUid(json.optInt("uid",0));
				
				user.setUsertype(json.optString("usertype",""));
				 
				user.setWaibao_id(json.optInt("waibao_id",0)); 
				
				user.setWeight(json.optInt("weight",0));
				
				user.setProvinceCode(json.optInt("provinceCode",10101));
				
				user.setCityCode(json.optInt("cityCode",1)); 
				
				user.setAreaCode(json.optInt("areaCode",0));
				
		return user;
	}
	
	/**
	 * Reads the whole stream as text and expects an object with "type" and "msg". The message is
	 * always stored. The code becomes 1 and user fields are filled only when type is exactly
	 * "true". Any JSON failure becomes AppException.xml.
	 */
	public static User fromLoginJSON(InputStream stream) throws IOException, AppException {
		User user = new User();
        try{
        	String contentTxt = StringUtils.readString(stream);
    	    JSONObject all=new JSONObject(contentTxt);
    	    // getString throws when "type" is absent, so such a response never reaches the code
    	    // and message steps.
    	    String type=all.getString("type");
    	    user.validate.setCode(0);
			user.validate.setMessage( all.getString("msg"));    	    
    	    // The match is exact and case-sensitive; "err" and any other value leave code 0 and
    	    // the user at constructor defaults, with msg still stored.
    	    if(type.equals("true")){
    	    	user.validate.setCode(1);
    	    	// Only element 0 of "jsonarray" is read; an empty array makes getJSONObject(0)
    	    	// throw, and the method then ends in AppException.
    	    	JSONArray tips=all.getJSONArray("jsonarray");
    	     	JSONObject tip0 = tips.getJSONObject(0);	
    	    	
    	     	//得到登录应该返回的结果
    	     	if (user.validate.OK()) {

    					// Each key here is required: one missing key throws, and no partly filled
    					// user is returned.
    					user.setUid(tip0.getInt("uid"));
    				
    					user.setName(tip0.getString("mem_name"));
    				
    					user.setAccount(tip0.getString("mem_username"));
    				
    					user.setGender(tip0.getInt("mem_sex"));
    				
    					user.setFace(tip0.getString("mem_headpic"));
    				
    					user.setUsertype(String.valueOf(tip0.getString("mem_type")));
    				 
    					user.setUnreadSysmsgCount(tip0.getInt("num"));
    					
    				 
    	     	}
    	    }else if(type.equals("err")){
    	    	
    	    }
	    
			
        } catch (JSONException e) {
			// Only JSON errors are wrapped; an IOException from reading the stream propagates
			// unchanged.
			throw AppException.xml(e);
		}finally{
			
			// This runs after success, a JSON error or a read failure alike, so the caller's
			// stream is always closed.
			stream.close();
		}
        return user;
		
	}
	
	/**
	 * 解析XML
	 * @throws AppException 
	 */
	public static User parse(InputStream stream) throws IOException, AppException {
		// Walks the XML events once. User fields are applied only inside a result element whose
		// Result passes OK(). A notice tag creates a fresh Notice, and its four count tags are
		// read only after that. Without a result element, the returned User keeps code 0 and an
		// empty message.
		User user = new User();
		// Stays null until a result start tag; each later result start replaces it, so the last
		// result element closed is the one kept.
		Result res = null;
		//获得XML解析器
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			//开始解析
			xmlParser.setInput(stream, "UTF-8");
			//获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
			int evtType=xmlParser.getEventType();
			//一直循环，直到文档结束
			while(evtType!=XmlPullParser.END_DOCUMENT){
				// getName is null for text and document events, but tag is only compared in the
				// two tag cases below.
				String tag = xmlParser.getName(); 
				switch(evtType){
				case XmlPullParser.START_TAG:
					//节点准备开始解析，标签开始
					if(tag.equalsIgnoreCase("result")){
						//开始解析节点
						res = new Result();
					}
					//错误码
					else if(tag.equalsIgnoreCase("errorCode")){
						// StringUtils.toInt gets -1 as its fallback. OK() is checked against res's
						// current code at every later tag, so errorCode must come before the user
						// fields for them to be applied.
						res.setCode(StringUtils.toInt(xmlParser.nextText(), -1));
					}
					//返回的错误消息
					else if(tag.equalsIgnoreCase("errorMessage")){
						res.setMessage(xmlParser.nextText().trim());
					}
					else if(res != null && res.OK()){
					
						
						// nextText leaves the parser on this element's end tag, and the loop's
						// next() steps past it, so END_TAG never sees these field names. The name
						// tag also stamps logintime with ApiUtil.formatDate's result.
						if(tag.equalsIgnoreCase("uid")){
							//用戶ID
							user.uid=StringUtils.toInt(xmlParser.nextText(), 0);
						}		
						else if(tag.equalsIgnoreCase("location")){
							//用戶地址
							user.setLocation(xmlParser.nextText());
						}
						else if(tag.equalsIgnoreCase("mobile")){
							//用戶手机
							user.setMobile(xmlParser.nextText());
						}
						else if(tag.equalsIgnoreCase("name")){
							//用戶名
							user.setName(xmlParser.nextText());
							//保存当前登录时间
							user.setlogintime(ApiUtil.formatDate("now", "YY04-MM-DD"));
						}						
						else if(tag.equalsIgnoreCase("banjiid")){
							//我的班级
							user.setBanjiid(StringUtils.toInt(xmlParser.nextText(), 0));
							
						}
						else if(tag.equalsIgnoreCase("waibao_id")){
							//外包id
							user.setWaibao_id(StringUtils.toInt(xmlParser.nextText(), 0));
							
						}
						else if(tag.equalsIgnoreCase("banji")){
							//我的班级
							user.setBanji(xmlParser.nextText());					
						}
						else if(tag.equalsIgnoreCase("usertype")){
							//用户类型
							user.setUsertype(xmlParser.nextText());						
						}
						else if(tag.equalsIgnoreCase("followers")){
							// Counts go through StringUtils.toInt with 0 as fallback, the same
							// value these fields start with.
							user.setFollowers(StringUtils.toInt(xmlParser.nextText(), 0));
						}
						else if(tag.equalsIgnoreCase("fans")){
							user.setFans(StringUtils.toInt(xmlParser.nextText(), 0));
						}
						else if(tag.equalsIgnoreCase("score")){
							user.setScore(StringUtils.toInt(xmlParser.nextText(), 0));
						}
						else if(tag.equalsIgnoreCase("portrait")){
							// One text value fills both portrait and face; fromLoginJSON fills
							// face from "mem_headpic" instead.
							String poString = xmlParser.nextText();
							//解析为头像
							user.setPortrait(poString);
							//同时保存为face
							user.setFace(poString);
						}
						
						//以下解析消息数目
						else if(tag.equalsIgnoreCase("notice")){
							//开始解析一个消息通知
							user.setNotice(new Notice());
						}
						else if(user.getNotice() != null){
							//解析消息通知中的各项数目
							if(tag.equalsIgnoreCase("atmeCount")){
								//解析@我的消息
								user.getNotice().setAtmeCount(StringUtils.toInt(xmlParser.nextText(), 0));
							}
							else if(tag.equalsIgnoreCase("msgCount")){
								//留言消息数目
								user.getNotice().setMsgCount(StringUtils.toInt(xmlParser.nextText(), 0));
							}
							else if(tag.equalsIgnoreCase("reviewCount")){
								//评论消息数目
								user.getNotice().setReviewCount(StringUtils.toInt(xmlParser.nextText(), 0));
							}
							else if(tag.equalsIgnoreCase("newFansCount")){
								//新粉丝数目
								user.getNotice().setNewFansCount(StringUtils.toInt(xmlParser.nextText(), 0));
							}
						}
					}
					break;
				// Only the closing result tag acts here, copying res into validate; the res !=
				// null check covers a stray closing tag.
				case XmlPullParser.END_TAG:
					//某一个标签解析完成
					//判断是否到了result的结束标签
					if(tag.equalsIgnoreCase("result")
							&& res != null){
						//将此对象绑定到Result对象中
						user.setValidate(res);
					}
					
					break;
				}
				//如果xml没有结束，则导航到下一个节点
				evtType=xmlParser.next();
			}
		} catch (XmlPullParserException e) {
			// Parser errors become AppException.xml, like fromLoginJSON's JSON errors; IOException
			// is not wrapped.
			throw AppException.xml(e);
		} finally{
			stream.close();
		}
		return user;
	}

	public String getAccount() {
		return account;
	}
	
	public int getAge() {
		return age;
	}
	
	public int getAreaCode() {
		return areaCode;
	}
	
	public int getArticles() {
		return articles;
	}
	
	public int getAtten() {
		return atten;
	}

	
	public String getBanji() {
		return banji;
	}
	
	public int getBanjiid() {
		return banjiid;
	}
	
	public String getBirth() {
		return birth;
	}



	public int getBuFu() {
		return buFu;
	}
	
	public int getCityCode() {
		return cityCode;
	}

	public int getComments() {
		return comments;
	}
	public String getContact_Person() {
		return contact_Person;
	}
	
	public String getDevplatform() {
		return devplatform;
	}
	public String getExpertise() {
		return expertise;
	}
	public String getFace() {
		return face;
	}
	public int getFamilies() {
		return families;
	}
	public int getFans() {
		return fans;
	}
	
	public int getFollowers() {
		return followers;
	}
	public int getGender() {
		return gender;
	}
	
	public int getHeight() {
		return height;
	}



	public String getJinContact_Person() {
		return jinContact_Person;
	}
	
	public String getJointime() {
		return jointime;
	}
	
	public String getLatestonline() {
		return latestonline;
	}
	
	public String getLocation() {
		return location;
	}
	
	public String getLogintime() {
		return logintime;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public String getName() {
		return name;
	}

	

	public String getPortrait() {
		return portrait;
	}
	
	public int getProvinceCode() {
		return provinceCode;
	}



	public String getPwd() {
		return pwd;
	}

	public int getRelation() {
		return relation;
	}

	public int getScore() {
		return score;
	}
	
	

	public int getStatus() {
		return status;
	}

	public int getTarget() {
		return target;
	}

	/**
	 * Returns the list itself, not a copy, so a caller's changes show up in this User.
	 */
	public List getTweets() {
		return tweets;
	}

	public int getUid() {
		return uid;
	}

	public int getUnreadSysmsgCount() {
		return unreadSysmsgCount;
	}

	public String getUsertype() {
		return usertype;
	}

	

	/**
	 * After fromLoginJSON this is the constructor's object, now changed; after parse it may be the
	 * Result built from the XML.
	 */
	public Result getValidate() {
		return validate;
	}
	
	public int getWaibao_id() {
		return waibao_id;
	}

	public int getWeight() {
		return weight;
	}
	
	/**
	 * fromJSONString and toJSONString reach cookie through these lower-case accessors.
	 */
	public String getcookie() {
		return cookie;
	}

	public boolean isRememberMe() {
		return isRememberMe;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAge(int age) {
		this.age = age;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}
 

	public void setArticles(int articles) {
		this.articles = articles;
	}
	public void setAtten(int atten) {
		this.atten = atten;
	}
	
	public void setBanji(String banji) {
		this.banji = banji;
	}
	
	public void setBanjiid(int banjiid) {
		this.banjiid = banjiid;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public void setBuFu(int buFu) {
		this.buFu = buFu;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	 
	
	
	public void setComments(int comments) {
		this.comments = comments;
	}
	public void setContact_Person(String contact_Person) {
		this.contact_Person = contact_Person;
	}

	
	
	public void setDevplatform(String devplatform) {
		this.devplatform = devplatform;
	}
	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setFamilies(int families) {
		this.families = families;
	}
	public void setFans(int fans) {
		this.fans = fans;
	}
	public void setFollowers(int followers) {
		this.followers = followers;
	}



	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setHeight(int height) {
		this.height = height;
	}


	public void setJinContact_Person(String jinContact_Person) {
		this.jinContact_Person = jinContact_Person;
	}
	public void setJointime(String jointime) {
		this.jointime = jointime;
	}
	
	
	public void setLatestonline(String latestonline) {
		this.latestonline = latestonline;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	 
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
 
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
	public void setRelation(int relation) {
		this.relation = relation;
	}
	
	public void setRememberMe(boolean isRememberMe) {
		this.isRememberMe = isRememberMe;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTarget(int target) {
		this.target = target;
	}
	/**
	 * Stores the given list as is; passing null makes getTweets return null.
	 */
	public void setTweets(List tweets) {
		this.tweets = tweets;
	}
	/**
	 * parse assigns uid directly instead of calling this; the effect is the same.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	public void setUnreadSysmsgCount(int unreadSysmsgCount) {
		this.unreadSysmsgCount = unreadSysmsgCount;
	}
	
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	/**
	 * parse calls this when a result element closes, replacing the Result set up by the
	 * constructor.
	 */
	public void setValidate(Result validate) {
		this.validate = validate;
	}
	public void setWaibao_id(int waibao_id) {
		this.waibao_id = waibao_id;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setcookie(String cookie) {
		this.cookie = cookie;
	}
	
	public void setlogintime(String logintime) {
		this.logintime = logintime;
	}
	

	/**
	 * 转换为JSON字符串
	 */
	public String toJSONString()
	{
		// Writes exactly the keys fromJSONString reads, so the two round-trip. The map is a
		// HashMap, so key order in the output text is not fixed.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("location", location);
		map.put("name", name);
		map.put("mobile", mobile);
		map.put("portrait", portrait);
		map.put("followers", followers);
		map.put("fans", fans);
		map.put("score", score);
		map.put("waibao_id", waibao_id);
		map.put("banjiid", banjiid);
		map.put("banji", banji);
		map.put("usertype", usertype);
		map.put("cookie", cookie );
		map.put("face", face);
		map.put("account", account);
		map.put("pwd", pwd);
		// Stored as a JSON boolean, which fromJSONString reads back with optBoolean.
		map.put("isRememberMe", isRememberMe);
		map.put("jointime", jointime);
		map.put("logintime", logintime);
		
		map.put("gender", gender);
		map.put("devplatform", devplatform);
		map.put("expertise", expertise);
		map.put("relation", relation);
		map.put("latestonline", latestonline);		 
		map.put("articles", articles);
		map.put("comments", comments);
		map.put("families",families);
		map.put("age", age);		 
		map.put("height", height);
		map.put("weight",weight);		
		map.put("birth", birth);
		map.put("status", status);
		map.put("atten",  atten);
		map.put("provinceCode",  provinceCode);
		map.put("cityCode", cityCode); 
		map.put("areaCode",areaCode);
		return new JSONObject(map).toString();
	}


}
