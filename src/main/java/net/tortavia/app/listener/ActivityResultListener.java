/*
 * Callback receiving an activity result's request code, result code and data.
 */
package net.tortavia.app.listener;

import android.content.Intent;

public interface ActivityResultListener {
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
