/*
 * Holds the data for one pager page, filled either from a JSON object or through setters.
 * ViewPagerItemView reads url, address or badge to draw the page, choosing by mediaType, and picks
 * a click listener by clickType.
 */
package net.tellatra.viewpager;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageItem {
	private int id;
	private String title;//newstitle
	private String address;//urladdress
	private String url;
	private String picUrl;//newspicfile
	private String author;//作者
	private String addTime;//addtime
	private int child;
	private int idType;
	/**
	 * Used as a drawable resource id when mediaType is neither 1 nor 2; it stays null unless
	 * setBadge is called.
	 */
	private Integer badge;
	private int mediaType;//1网络图片，2地址缩略图，其他本地资源
	/**
	 * In setData, 1 attaches a listener that ignores taps, 2 opens the address, and 3 opens the
	 * url on a timed second click; other values attach none.
	 */
	private int clickType;//自定义点击类型
	
	
	public ImageItem()
	{
		
	}
	
	

	/**
	 * Reads nine keys; url comes from "newssmallpicfile" and picUrl from "newspicfile". A missing
	 * or mistyped key throws JSONException, which is printed. Setters before that point keep their
	 * values and the rest stay default, so mediaType stays 0, which ViewPagerItemView treats as
	 * the resource case.
	 */
	public ImageItem(JSONObject jo) {
		super();
		try{
			setId(jo.getInt("id"));
			setTitle(jo.getString("newstitle"));
			setUrl(jo.getString("newssmallpicfile"));
			setPicUrl(jo.getString("newspicfile"));
			setAddress(jo.getString("urladdress"));
			setAuthor(jo.getString("author"));
			setAddTime(jo.getString("addtime"));
			setChild(jo.getInt("child"));
			setIdType(jo.getInt("idtype"));
			setMediaType(1);//默认图片模式
			setClickType(0);//默认不可点击模式
		}catch(JSONException e){
			e.printStackTrace();
		}
	}



	public String getTitle() {
		return title;
	}
	public void setId(int i){
		this.id =i;
	}
	public void setBadge(Integer id){
		this.badge = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}
	public void setChild(int child){
		this.child = child;
	}
	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}
	public void setIdType(int type){
		this.idType = type;
	}
	@Override
	public String toString() {
		return "MyImage [title=" + title + ", url=" + url + ", address="
				+ address + "]";
	}



	public Integer getBadge() {
		return badge;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setMediaType(int mediatype){
		this.mediaType = mediatype;
	}
	public int getMediaType() {
		return this.mediaType;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setClickType(int clickType){
		this.clickType = clickType;
	}
	public int getClickType(){
		return clickType;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

}
