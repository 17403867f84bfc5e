/*
 * Public holder that caches one health-service row's icon, name and info views, tied to the
 * HealthServiceItemAdapter that created it.
 */
package net.tortavia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class HealthServiceHolder {
	final HealthServiceItemAdapter owner;

	public ImageView iconView;
	public TextView nameView;
    public TextView infoView;

    public HealthServiceHolder(HealthServiceItemAdapter adapter){
		owner = adapter;
	}
}
