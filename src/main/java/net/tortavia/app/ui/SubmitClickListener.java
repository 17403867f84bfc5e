/*
 * Dialog click handler for SystemItemLongClickListener: any press starts a SubmitUserInfoTask on
 * that listener's MessageOfSystem.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SubmitClickListener implements DialogInterface.OnClickListener {

		final SystemItemLongClickListener owner;
		SubmitClickListener(SystemItemLongClickListener _p){
			owner = _p;
		}
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			new SubmitUserInfoTask(owner.owner).execute();
		}

	}
