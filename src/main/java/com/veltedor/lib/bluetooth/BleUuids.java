/*
 * Static table that maps lower-case UUID strings to readable names, with the notify, write and
 * descriptor UUID strings the service uses. lookupName returns the caller's default for unknown
 * keys.
 */
package com.veltedor.lib.bluetooth;

import java.util.HashMap;
import java.util.Locale;

public class BleUuids {

	private static HashMap uuidNames = new HashMap();
	static {
		uuidNames.put("0000fff0-0000-1000-8000-00805f9b34fb", "Comunication Service");
		uuidNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
	}

	public static String notifyUuidString = "0000FFF4-0000-1000-8000-00805f9b34fb";
	public static String writeUuidString = "0000FFF3-0000-1000-8000-00805f9b34fb";
	public static String descriptorUuidString = "00002902-0000-1000-8000-00805f9b34fb";

	static {
		// Keys are lower-cased because lookup is an exact match against UUID.toString(), which is
		// lower case.
		uuidNames.put(notifyUuidString.toLowerCase(Locale.ROOT), "Notification from device");
		uuidNames.put(writeUuidString.toLowerCase(Locale.ROOT), "Write to device");
		uuidNames.put("00002a29-0000-1000-8000-00805f9b34fb",
				"Manufacturer Name String");

	}

	public static String lookupName(String uuid, String defaultName) {
		String name = (String) uuidNames.get(uuid);
		return name != null ? name : defaultName;
	}

}
