package net.velsaro.app.bean;

import org.json.JSONObject;

/**
 * One care service: its shop, picture, paid time and summary; gys holds the HTML description
 * that the detail screen loads.
 */
@SuppressWarnings("serial")
public class PrivateCustom extends Entity {

	private int id;
	private String shopname;
	private String appfile;
	private String paytime;
	private String js;
	private String gys;

	static PrivateCustom fromJSON(JSONObject jo) {
		PrivateCustom item = new PrivateCustom();
		item.id = jo.optInt("id");
		item.shopname = jo.optString("shopname");
		item.appfile = jo.optString("appfile");
		item.paytime = jo.optString("paytime");
		item.js = jo.optString("js");
		item.gys = jo.optString("gys");
		return item;
	}

	public int getId() {
		return id;
	}

	public String getShopname() {
		return shopname;
	}

	public String getAppfile() {
		return appfile;
	}

	public String getPaytime() {
		return paytime;
	}

	public String getJs() {
		return js;
	}

	public String getGys() {
		return gys;
	}

	public void setGys(String gys) {
		this.gys = gys;
	}
}
