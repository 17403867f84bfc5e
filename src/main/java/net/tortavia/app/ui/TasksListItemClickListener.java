/*
 * Item click listener for TasksList rows; a click looks up the tapped row's Doc in the activity's
 * adapter by position.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

import net.velsaro.app.api.Doc;

class TasksListItemClickListener implements AdapterView.OnItemClickListener {
    final TasksList owner;

    TasksListItemClickListener(final TasksList outer) {
    	owner = outer;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Doc item = (Doc) owner.adapter.getItem(position);
	}

}
