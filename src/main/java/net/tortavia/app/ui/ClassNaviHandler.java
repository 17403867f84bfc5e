/*
 * Main-thread handler that, for any message with non-negative what, rebuilds host.filteredDocs
 * from host.allDocs for the category at host.selectedCategory. It then refreshes the filtered view
 * and both adapters. Messages with negative what are ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.api.Doc;

class ClassNaviHandler extends Handler {
	
	final Guanai host;
	ClassNaviHandler(Guanai host) {
		this.host = host;
	}
	
		@Override
        public void handleMessage(Message msg) {
	        if (msg.what >= 0)
	        {
		        switch (msg.arg1)
		        {
		        	
		        	default:
		        		
		                // Keep only the first doc of the selected category
		        		host.filteredDocs.clear();
		                for (Doc doc : host.allDocs)
		                {
		                	// The match is exact string equality with the selected category name;
		                	// if no doc matches, filteredDocs stays empty.
		                	if (doc.get("classnavicontent").equals(host.categoryNames[host.selectedCategory])) {
		                		host.filteredDocs.add(doc);
		                		break;
		                	}
		                }
		                host.refreshFilteredView();
		                host.listAdapter.notifyDataSetChanged();
						host.gridAdapter.notifyDataSetChanged();
		                break;
		        }
	        }
	        else {
		        switch (msg.what)
		        {
		            default :
		                break;
		        }
	        }
        }
}
