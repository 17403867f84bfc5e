package net.tortavia.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the SOS position when a position update is broadcast (action extra 131080), as
 * LocationViewReceiver does for the map.
 */
class GpsStatusReceiver extends BroadcastReceiver {

	final SosHealthPosition owner;

	GpsStatusReceiver(SosHealthPosition owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra("action", 0) == 131080)
			owner.loadSosInfo();
	}
}
