/*
 * Stand-in for the AMap location SDK's error (com.amap.api.location.core); its 1.x API isn't
 * served any more. Fixes here come from Android's own LocationManager, so they carry code 0.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	/** 0 when the fix is good. */
	public int getErrorCode() {
		return errorCode;
	}
}
