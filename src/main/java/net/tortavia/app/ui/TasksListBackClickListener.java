/*
 * Back button listener for TasksList; any click finishes the activity.
 */
package net.tortavia.app.ui;

import android.view.View;

class TasksListBackClickListener implements View.OnClickListener {
    final TasksList owner;

    TasksListBackClickListener(final TasksList outer) {
    	owner = outer;
    }

	@Override
	public void onClick(View view) {
		owner.finish();
	}

}
