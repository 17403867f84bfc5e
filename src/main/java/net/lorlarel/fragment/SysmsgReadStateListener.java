/*
 * Writes the callback's second argument as the message's read state and acts on it. 2 calls
 * markRead, 3 calls syncMessage, and other values change only the local state; the list is redrawn
 * in every case.
 */
package net.lorlarel.fragment;

import net.velsaro.app.adapter.MessageClickCallback;

class SysmsgReadStateListener implements  MessageClickCallback{
	final MessageOfSystem system;
	SysmsgReadStateListener(MessageOfSystem system){
		this.system=system;
	}
	@Override
	public void onMessageClick(int index, int position) {
		system.selectedMessage = system.adapter.getItem(index);			
		system.selectedMessage.setRead(position);
		
		if(position==2){
			system.markRead(system.loadHandler, system.selectedMessage);
		}else if(position==3){
			system.syncMessage(system.loadHandler, system.selectedMessage);
		}
		system.adapter.notifyDataSetChanged();
	}
}
