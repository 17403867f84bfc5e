/*
 * Confirm handler for quitting a circle: it disables exitButton, shows a pending label and runs
 * QuitCircleTask on a new thread.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class QuitCircleDialogListener implements DialogInterface.OnClickListener {
	
	final SterSettings settings;
	
	QuitCircleDialogListener(SterSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// SettingsHandler re-enables the button once message 131074 arrives.
		settings.exitButton.setClickable(false);
		settings.exitButton.setText("请求中...");
		new Thread(new QuitCircleTask(this)).start();
	}
}
