/*
 * Holds seven notification counters and reads them from an XML reply; JSONString.setnewsNotice
 * fills the same counters from JSON. parse walks the pull-parser events, creates the Notice at the
 * notice start tag, and fills each counter from the text of the matching child element. Counters
 * missing from the reply therefore stay 0.
 */
package net.velsaro.app.bean;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import net.tortavia.app.AppException;
import net.velsaro.app.common.StringUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("serial")
public class Notice implements Serializable {

	public final static int TYPE_ATME = 1;
	public final static int TYPE_MESSAGE = 2;
	public final static int TYPE_COMMENT = 3;
	public final static int TYPE_NEWFAN = 4;
	
	private int atmeCount;
	private int msgCount;
	private int reviewCount;
	private int newFansCount;
	private int chengzhangdangan;
	private int jiankangdangan;
	private int wodefenxiang;
	/**
	 * Charset name handed to the pull parser along with the input stream.
	 */
	public final static String UTF8 = "UTF-8";
	
	/** 
     * 解析XML文档,获得Notice实例
     * 
     * @param inputStream
     * @return Notice
     * @throws IOException
     * @throws AppException
     */
    public static Notice parse(InputStream inputStream) throws IOException,
			AppException {
		// Stays null, and null is returned, when the document has no notice element.
		Notice notice = null;
		// 获得XML拉取解析器
		XmlPullParser parser = Xml.newPullParser();
		try {
			// 设置xml文件的字符为UTF-8
			parser.setInput(inputStream, UTF8);
			// 获得事件
			int evtType = parser.getEventType();
			// 开始解析数据
			while (evtType != XmlPullParser.END_DOCUMENT) {
				// getName() is read for every event but used only for START_TAG, where it gives
				// the element's name.
				String tag = parser.getName();
				switch (evtType) {
				case XmlPullParser.START_TAG:
					// Tags match regardless of case. A later notice tag starts a fresh object and
					// drops the counts read before it, and child tags seen before any notice tag
					// are skipped.
					if (tag.equalsIgnoreCase("notice")) {
						notice = new Notice();
					} else if (notice != null) {
						if (tag.equalsIgnoreCase("atmeCount")) {
							// nextText() reads the element's text and leaves the parser on its end
							// tag, so the following next() continues after that element.
							notice.setAtmeCount(StringUtils.toInt(parser.nextText(),0));
						} else if (tag.equalsIgnoreCase("msgCount")) {
							notice.setMsgCount(StringUtils.toInt(parser.nextText(),0));
						} else if (tag.equalsIgnoreCase("reviewCount")) {
							notice.setReviewCount(StringUtils.toInt(parser.nextText(),0));
						} else if (tag.equalsIgnoreCase("newFansCount")) {
							notice.setNewFansCount(StringUtils.toInt(parser.nextText(),0));
						}else if (tag.equalsIgnoreCase("wodefenxiang")){
							notice.setwodefenxiang(StringUtils.toInt(parser.nextText(),0));
						}else if (tag.equalsIgnoreCase("chengzhangdangan")){
							notice.setchengzhangdangan(StringUtils.toInt(parser.nextText(),0));
						}else if (tag.equalsIgnoreCase("jiankangdangan")){
							notice.setjiankangdangan(StringUtils.toInt(parser.nextText(),0));
						}
					}
					break;
				}
				evtType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Parser errors leave as AppException, the stream is closed in finally either way, and
			// IOException propagates as declared.
			throw AppException.xml(e);
		} finally {
			inputStream.close();
		}
		return notice;
	}

	public int getAtmeCount() {
		return atmeCount;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public int getNewFansCount() {
		return newFansCount;
	}

	public int getwodefenxiang(){
		return wodefenxiang;
	}
	public int getchengzhangdangan(){
		return chengzhangdangan;
	}
	public int getjiankangdangan(){
		return jiankangdangan;
	}
	
	public void setAtmeCount(int atmeCount) {
		this.atmeCount = atmeCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setNewFansCount(int newFansCount) {
		this.newFansCount = newFansCount;
	}
	
	public void setwodefenxiang(int wodefenxiang){
		this.wodefenxiang=wodefenxiang;
	}
	
	public void setchengzhangdangan(int chengzhangdangan){
		this.chengzhangdangan=chengzhangdangan;
	}
	
	public void setjiankangdangan(int jiankangdangan){
		this.jiankangdangan=jiankangdangan;
	}
		

}
