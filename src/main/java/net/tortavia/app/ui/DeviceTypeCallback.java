package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for loading the kinds of device that can be bound.
 */
class DeviceTypeCallback extends HashMap<String, Object> {
	final DeviceTypeLoader loader;

	DeviceTypeCallback(DeviceTypeLoader loader) {
		this.loader = loader;
		put("action", "getdeveicetype");
	}
}
