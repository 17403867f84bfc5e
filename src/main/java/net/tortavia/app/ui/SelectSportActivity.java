/*
 * Shows nine sport tiles and a back button, all handled by one onClick. onCreate sets the layout,
 * then calls initState, initViews and initData in that order. Only initViews does any work: it
 * looks up each view and registers this activity as its click listener. HealthSports.healthhandler
 * is a static field used directly, so it must be non-null whenever a sport is tapped.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.velsaro.app.widget.HealthSports;

import yx.nianjia.com.cnn.R;

/**
 * Picker for nine sports. Each one opens HealthSports with "select" 1 to 9 and sends
 * HealthSports.healthhandler a message equal to 1000 plus that number.
 */
public class SelectSportActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private LinearLayout walkLayout;
	private LinearLayout runLayout;
	private LinearLayout bikeLayout;
	private LinearLayout stairsLayout;
	private LinearLayout swimmingLayout;
	private LinearLayout mountainLayout;
	private LinearLayout pingpongLayout;
	private LinearLayout badmintonLayout;
	private LinearLayout basketballLayout;

	private void initData() {

	}

	private void initViews() {
		// Every id must exist in the selectsport layout, or the field stays null and its
		// setOnClickListener call below throws.
		walkLayout = (LinearLayout) findViewById(R.id.ll_selectsport_walk);
		runLayout = (LinearLayout) findViewById(R.id.ll_selectsport_run);
		bikeLayout = (LinearLayout) findViewById(R.id.ll_selectsport_bike);
		stairsLayout = (LinearLayout) findViewById(R.id.ll_selectsport_stairs);

		swimmingLayout = (LinearLayout) findViewById(R.id.ll_selectsport_swimming);
		mountainLayout = (LinearLayout) findViewById(R.id.ll_selectsport_mountain);
		pingpongLayout = (LinearLayout) findViewById(R.id.ll_selectsport_pingpong);
		badmintonLayout = (LinearLayout) findViewById(R.id.ll_selectsport_badminton);
		basketballLayout = (LinearLayout) findViewById(R.id.ll_selectsport_basketball);
		backButton = (ImageButton) findViewById(R.id.ib_selectsport_back);

		walkLayout.setOnClickListener(this);
		runLayout.setOnClickListener(this);
		bikeLayout.setOnClickListener(this);
		stairsLayout.setOnClickListener(this);

		swimmingLayout.setOnClickListener(this);
		mountainLayout.setOnClickListener(this);
		pingpongLayout.setOnClickListener(this);
		badmintonLayout.setOnClickListener(this);
		basketballLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void initState() {

	}

	@Override
	public void onClick(View view) {
		// The intent is built before the switch, even though the back case never uses it.
		Intent intent = new Intent(SelectSportActivity.this,
				HealthSports.class);
		switch (view.getId()) {
		// Back only closes this screen, without starting HealthSports or sending a message.
		case R.id.ib_selectsport_back:
			finish();
			break;
		case R.id.ll_selectsport_walk:
			intent.putExtra("select", 1);
			startActivity(intent);
			// The message is sent as soon as startActivity returns, which is before the new
			// HealthSports screen is created. It therefore goes to whatever handler the static
			// field holds at that moment.
			HealthSports.healthhandler.sendEmptyMessage(1001);
			
			break;
		case R.id.ll_selectsport_run:
			intent.putExtra("select", 2);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1002);
			break;
		case R.id.ll_selectsport_bike:
			intent.putExtra("select", 3);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1003);
			break;
		case R.id.ll_selectsport_stairs:
			intent.putExtra("select", 4);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1004);
			break;
		case R.id.ll_selectsport_swimming:
			intent.putExtra("select", 5);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1005);
			break;
		case R.id.ll_selectsport_mountain:
			intent.putExtra("select", 6);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1006);
			break;
		case R.id.ll_selectsport_pingpong:
			intent.putExtra("select", 7);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1007);
			break;
		case R.id.ll_selectsport_badminton:
			intent.putExtra("select", 8);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1008);
			break;
		case R.id.ll_selectsport_basketball:
			intent.putExtra("select", 9);
			startActivity(intent);
			HealthSports.healthhandler.sendEmptyMessage(1009);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up its views in it.
		setContentView(R.layout.selectsport);
		initState();
		initViews();
		initData();

	}

}
