/*
 * Long-press listener for TasksList rows that always returns true, consuming the event so no item
 * click follows it.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

class TasksListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TasksList owner;

    TasksListItemLongClickListener(final TasksList outer) {
    	owner = outer;
    }
    
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return true;
	}

}
