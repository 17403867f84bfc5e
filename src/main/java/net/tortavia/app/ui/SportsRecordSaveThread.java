/*
 * Posts a target change built by SportsTargetParams from index and content, then sends the Result
 * to the fragment's handler as message 131087, which SportsDataHandler shows as a toast.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class SportsRecordSaveThread extends Thread{
	final SportsFragment fragment;
		private final int index;
		private final String content;
		SportsRecordSaveThread(SportsFragment fragment,int index,String content){
			this.fragment=fragment;
			this.index=index;
			this.content=content;
		}
		@Override
		public void run() {
			Message msg=fragment.handler.obtainMessage(131087);
			try{
				SportsTargetParams h = new SportsTargetParams(this,index,content);
				msg.obj = fragment.appContext.postForResult(
						"http://app.example/action/json_201411/sports.jsp", (HashMap) h, null);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Sent even after a failure, with obj null, which the handler reports as a failed
			// setting.
			fragment.handler.sendMessage(msg);
		}
	}
