/*
 * Binder that carries an AppService reference, so a bound client can reach that service.
 */
package net.tortavia.app;

import android.os.Binder;

public class AppBinder extends Binder {
	protected final AppService service;
	public AppBinder(AppService service) {
		this.service = service;
	}
}
