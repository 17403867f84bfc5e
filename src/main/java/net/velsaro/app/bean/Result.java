package net.velsaro.app.bean;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import net.tortavia.app.AppException;
import net.velsaro.app.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Outcome of a server call: code 1 is success, with the server's message. A JSON reply gives
 * code 1 when "type" is true and its "msg"; fromJSONExObject also keeps one more value of the
 * reply.
 */
@SuppressWarnings("serial")
public class Result extends Base {

	private int code;
	private String message = "";
	// 附加返回值，如新头像地址、新评论对象
	private transient Object object;
	private String exMessage = "";

	public boolean OK() {
		return code == 1;
	}

	/**
	 * 解析JSON返回结果
	 */
	public static Result fromJSON(String json) throws AppException {
		try {
			return fromJSONObject(new JSONObject(json));
		} catch (JSONException e) {
			throw AppException.xml(e);
		}
	}

	/**
	 * Like fromJSON; the value under key is kept as it stands in getObject and as text in
	 * getExMessage.
	 */
	public static Result fromJSONExObject(String json, String key) throws AppException {
		try {
			JSONObject jo = new JSONObject(json);
			Result res = fromJSONObject(jo);
			res.object = jo.opt(key);
			res.exMessage = jo.optString(key);
			return res;
		} catch (JSONException e) {
			throw AppException.xml(e);
		}
	}

	private static Result fromJSONObject(JSONObject jo) {
		Result res = new Result();
		// "type" may be the boolean true or the text "true".
		res.code = "true".equals(jo.optString("type")) ? 1 : 0;
		res.message = jo.optString("msg");
		return res;
	}

	/**
	 * 解析XML返回结果: &lt;result&gt;&lt;errorCode/&gt;&lt;errorMessage/&gt;&lt;/result&gt;.
	 * Returns null when the document has no result element.
	 */
	public static Result parse(InputStream stream) throws IOException, AppException {
		Result res = null;
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			xmlParser.setInput(stream, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				if (evtType == XmlPullParser.START_TAG) {
					String tag = xmlParser.getName();
					if (tag.equalsIgnoreCase("result")) {
						res = new Result();
					} else if (res != null && tag.equalsIgnoreCase("errorCode")) {
						res.code = StringUtils.toInt(xmlParser.nextText(), -1);
					} else if (res != null && tag.equalsIgnoreCase("errorMessage")) {
						res.message = xmlParser.nextText().trim();
					}
				}
				evtType = xmlParser.next();
			}
		} catch (XmlPullParserException e) {
			throw AppException.xml(e);
		} finally {
			stream.close();
		}
		return res;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObject() {
		return object;
	}

	public String getExMessage() {
		return exMessage;
	}
}
