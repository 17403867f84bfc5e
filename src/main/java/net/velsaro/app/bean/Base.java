package net.velsaro.app.bean;

import java.io.Serializable;

/**
 * Base of the beans: carries the notice counts that a reply may bring along.
 */
@SuppressWarnings("serial")
public abstract class Base implements Serializable {

	protected Notice notice;

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}
}
