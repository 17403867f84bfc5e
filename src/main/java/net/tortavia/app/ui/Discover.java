/*
 * Activity whose onClick opens one of four screens chosen by the clicked view's id: CareTarento,
 * SearchCircle, HotEvents or EventsNearby. Any other id does nothing. onCreate only sets the
 * layout.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import yx.nianjia.com.cnn.R;

public class Discover extends BaseActivity {

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.discover_ll_tarento:
			// Each case starts a new activity without finishing this one, so going back returns
			// here.
			startActivity(new Intent(Discover.this, CareTarento.class));
			break;
		case R.id.discover_ll_ster:
			startActivity(new Intent(Discover.this, SearchCircle.class));
			break;
		case R.id.discover_ll_hot_events:
			startActivity(new Intent(Discover.this, HotEvents.class));
			break;			
		case R.id.discover_ll_hot_nearby:
			startActivity(new Intent(Discover.this, EventsNearby.class));
			break;
		default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.discover);
		super.onCreate(savedInstanceState);
	}
	
}
