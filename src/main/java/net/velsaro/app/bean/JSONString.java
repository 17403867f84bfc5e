/*
 * Wraps a JSON reply by keeping its raw text, a one-element array made by putting that text in
 * brackets, and the array's first object; the constructors or parse set all three. Helpers turn
 * JSON array text into lists of Doc maps or ImageItem objects, turn lists of Doc back into arrays,
 * and rewrite matching objects inside array text. The Updatefanhui overloads build reply text from
 * fixed templates, and setnewsNotice fills the inherited notice field from a counts array.
 */
package net.velsaro.app.bean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tortavia.app.AppException;
import net.tellatra.viewpager.ImageItem;
import net.velsaro.app.api.Doc;
import net.velsaro.app.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONString extends Entity{
	private static final long serialVersionUID = 1L;
	private String fanhui;
	private JSONArray jsonarry;
	private JSONObject jsonobject;
	
	public JSONString(){
		try {
			// fanhui and the parsed pair start from the same default reply, with pagesize "0" and
			// empty jsonarray and notice arrays.
			this.setfanhui("{\"pagesize\":\"0\",\"login\":\"set\",\"text\":\"初始化\",\"jsonarray\":[],\"notice\":[]}");
			String jsontext="["+"{\"pagesize\":\"0\",\"login\":\"set\",\"text\":\"初始化\",\"jsonarray\":[],\"notice\":[]}"+"]" ;
			JSONArray jsonArray=new JSONArray(jsontext);
			JSONObject jsonObject = jsonArray.optJSONObject(0);
			this.setArry(jsonArray);
			this.setObject(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public JSONString(String doc){
		try {
			this.setfanhui(doc);
			// Bracketing lets a single object parse as a one-element array; text that is itself an
			// array, such as [1], becomes [[1]], and jsonobject then ends up null because its
			// first element is not an object.
			String jsontext="["+doc+"]" ;
			JSONArray jsonArray=new JSONArray();
			try {
				 jsonArray=new JSONArray(jsontext);	
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// After a parse error the array is empty, so jsonarry and jsonobject stay null while
			// fanhui still holds the text.
			if(jsonArray.length()>0){
			JSONObject jsonObject = jsonArray.optJSONObject(0);
			this.setArry(jsonArray);
			this.setObject(jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each element's keys into a new Doc, with values read as strings; a JSONException,
	 * such as an element that is not an object, ends the loop and the list built so far is
	 * returned.
	 */
	public static List getlist(String json){ 
		List jsonlist=new ArrayList();
		try { 
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				@SuppressWarnings("unchecked")
				Iterator<String> sIterator = jsonObject.keys(); 
				Doc obj =new Doc();

				while (sIterator.hasNext()) {  
				    // 获得key    
				    String key = sIterator.next();
				    // 根据key获得value 
				    String value = jsonObject.getString(key); 
				    obj.put(key, value);
				}  
				jsonlist.add(obj);
			} 
		} catch (JSONException e) { 
			e.printStackTrace(); 
		} 
		return jsonlist; 
	} 
	
	/**
     * 解析JSON字符串数据
     * 
     * @param input
     * @throws IOException 
     * @throws AppException 
     */
	public static JSONString parse(InputStream input) throws IOException, AppException
	{
		 JSONString json=new JSONString();
        try {

            // The raw text is stored before parsing, and the stream is closed in finally whether
            // or not parsing succeeds.
            String jsontext = StringUtils.streamToString(input);
            json.setfanhui(jsontext);
			String jsontext1="["+jsontext+"]" ;
			JSONArray jsonArray=new JSONArray(jsontext1);
			JSONObject jsonObject = jsonArray.optJSONObject(0);
			json.setObject(jsonObject);
			json.setArry(jsonArray);
        } catch (JSONException e) {
            throw AppException.xml(e);
        } finally {
            input.close();
        }
		return json;
	}
	/**
	 * List转换JSONArray
	 */
	public JSONArray ListgetJosnarray(List list){
		// Each element is cast to Doc and every entry is stored as its toString() text, so a value
		// of 5 is written as "5".
		JSONArray json = new JSONArray();  
		try {
			for(int i=0;i<list.size();i++){
				Doc obj = (Doc) list.get(i);
				JSONObject jsonObject=new JSONObject();
				for (Iterator iter = obj.entrySet().iterator(); iter.hasNext();) {
					Map.Entry element = (Map.Entry) iter.next();
					jsonObject.put(element.getKey().toString(), element.getValue().toString());
				}
				json.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return json;
	}
	public String Updatefanhui(List list){
		// With 3 docs, pagesize becomes "3"; the placeholder is replaced together with its quotes,
		// so jsonarray holds a real array rather than a string.
		String json ="{\"pagesize\":\"@page@\",\"login\":\"set\",\"text\":\"初始化\",\"jsonarray\":\"@jsonarray@\",\"notice\":[]}";
		try {
			json=json.replaceAll("@page@", String.valueOf(list.size()));
			// 直接替换, 不把JSON中的反斜杠当作替换语法
			json=json.replace("\"@jsonarray@\"", this.ListgetJosnarray(list).toString());
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return json;
	}
	public String Updatefanhui(List list,String str){
		// str is inserted as a key without escaping; pagesize stays "0" and jsonarray stays empty
		// while the docs go under str, so str "list" gives "list":[...].
		String json ="{\"pagesize\":\"0\",\"login\":\"set\",\"text\":\"初始化\",\"jsonarray\":[],\""+str+"\":\"@jsonarray@\",\"notice\":[]}";
		try {		
			int size=list.size();
			json=json.replace("\"@jsonarray@\"", this.ListgetJosnarray(list).toString());

		} catch (Exception e) {
			e.printStackTrace();
		} 
		return json;
	}
	public String Updatefanhui(List list,String str,String str2,String numb){
		// This reply has no jsonarray or notice keys; the docs go under str, and numb becomes the
		// string value of str2, all unescaped.
		String json ="{\"pagesize\":\"0\",\"login\":\"set\",\"text\":\"初始化\",\""+str+"\":\"@jsonarray@\",\""+str2+"\":\""+numb+"\"}";
		try {		
			int size=list.size();
			json=json.replace("\"@jsonarray@\"", this.ListgetJosnarray(list).toString());

		} catch (Exception e) {
			e.printStackTrace();
		} 
		return json;
	}
	public JSONArray getArrry() {
		return jsonarry;
	}
	/**
	 * Each element is passed to the ImageItem constructor; as in getlist, a JSONException returns
	 * the items built so far.
	 */
	public List getMynewslist(String json){ 
		List jsonlist=new ArrayList();
		try { 
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				ImageItem obj =new ImageItem(jsonObject);
				jsonlist.add(obj);
			} 
		} catch (JSONException e) { 
			e.printStackTrace(); 
		} 
		return jsonlist; 
	} 
	public JSONObject getObject() {
		return jsonobject;
	}

	public String getfanhui() {
		return fanhui;
	}
	/**
	 * An object matches when its key name holds the string tiaojian, for example name "id" with
	 * tiaojian "7"; every doc entry is then written into that object as text, overwriting keys
	 * that are equal. json is reassigned only after the loop, so a JSONException returns the input
	 * text unchanged.
	 */
	public String moveDoc(String json,String name,String tiaojian,Doc doc){
		try { 
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				boolean tiaojian1=false;
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				@SuppressWarnings("unchecked")
				Iterator<String> sIterator = jsonObject.keys();  
				while (sIterator.hasNext()) {  
				    // 获得key    
				    String key = sIterator.next();
				    // 根据key获得value  
				    String value = jsonObject.getString(key); 
				    if(value.equals(tiaojian)&&key.equals(name)){
				    	tiaojian1=true;
				    	break;
				    }
				}
				if(tiaojian1){
					for (Iterator iter = doc.entrySet().iterator(); iter.hasNext();) {
						Map.Entry element = (Map.Entry) iter.next();
						jsonObject.put(element.getKey().toString(), element.getValue().toString());
					}
				}
				jsonArray.put(i, jsonObject);
			} 
			json=jsonArray.toString();
		} catch (JSONException e) { 
			e.printStackTrace(); 
		} 
		return json; 
	}
	/**
	 * Uses the same match as moveDoc, but a match sets only cosname to cosvalue; on a
	 * JSONException the input text comes back unchanged.
	 */
	public String moveString(String json,String name,String tiaojian,String cosname,String cosvalue){
		try { 
			JSONArray jsonArray=new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				@SuppressWarnings("unchecked")
				Iterator<String> sIterator = jsonObject.keys();  
				while (sIterator.hasNext()) {  
				    // 获得key    
				    String key = sIterator.next();
				    // 根据key获得value  
				    String value = jsonObject.getString(key); 
				    if(value.equals(tiaojian)&&key.equals(name)){
				    	jsonObject.put(cosname, cosvalue);
				    	// Keys are unique, so the scan stops once name has matched.
				    	break;
				    }
				}
				jsonArray.put(i, jsonObject);
			} 
			json=jsonArray.toString();
		} catch (JSONException e) { 
			e.printStackTrace(); 
		} 
		return json; 
	}
	public void setArry(JSONArray jsonarry) {
		this.jsonarry = jsonarry;
	}

	public void setObject(JSONObject jsonobject) {
		this.jsonobject = jsonobject;
	}

	public void setfanhui(String fanhui) {
		this.fanhui = fanhui;
	}
	/**
	 * Reads only the first object: the four base counts are required ints, and the other three are
	 * read only when wodefenxiang is present and not null. A missing key stops reading, yet the
	 * partly filled Notice, with 0 in the counts it did not set, is still stored.
	 */
	public void setnewsNotice(String nowarray){
		Notice notice = new Notice();
		try {
			JSONArray jsonArray=new JSONArray(nowarray);
			notice.setAtmeCount(jsonArray.getJSONObject(0).getInt("atmeCount"));
			notice.setMsgCount(jsonArray.getJSONObject(0).getInt("msgCount"));
			notice.setReviewCount(jsonArray.getJSONObject(0).getInt("reviewCount"));
			notice.setNewFansCount(jsonArray.getJSONObject(0).getInt("newFansCount"));
			if(!jsonArray.getJSONObject(0).isNull("wodefenxiang")){
				notice.setwodefenxiang(jsonArray.getJSONObject(0).getInt("wodefenxiang"));
				notice.setchengzhangdangan(jsonArray.getJSONObject(0).getInt("chengzhangdangan"));
				notice.setjiankangdangan(jsonArray.getJSONObject(0).getInt("jiankangdangan"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.notice = notice;
	}


}
