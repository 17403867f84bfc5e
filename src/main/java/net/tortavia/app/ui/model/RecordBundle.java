/*
 * Groups a title and subtitle with a main list and an extra list; only title and items can be read
 * back.
 */
package net.tortavia.app.ui.model;

import java.util.List;

public class RecordBundle {

	private String title;
	private String subtitle;
	private List items;
	private List extras;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setItems(List items) {
		this.items = items;
	}
	
	public List getItems() {
		return items;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setExtras(List extras) {
		this.extras = extras;
	}
	
}
