/*
 * Handles send progress on the main thread. Codes 6 and 7 mark the send state of a pending message
 * in tempList. Code 0 hides the keyboard and reloads the problem detail as a mode-2 refresh
 * through detailHandler.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.velsaro.app.api.Doc;

/**
 * 消息处理
 * 
 */
class ChatMessageHandler extends Handler {
	
	final DoctorChatContent content;

    ChatMessageHandler(DoctorChatContent param) {
		super();
        this.content = param;
	}
    
    /**
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int iRet = msg.what;
        System.out.println("what " + iRet);
        switch (iRet) {
	        case 6:
	        case 7:
	        	// Pre-decrements pendingCount and uses the new value as the tempList index, so
	        	// pendingCount must be above zero; with 3 pending, index 2 is updated.
	        	int position = --content.pendingCount;
	        	// An arg1 of 6 stores sendstate "0"; any other arg1 stores "1".
	        	int nState = msg.arg1 == 6 ? 0 : 1;
	        	Doc doc = (Doc) content.tempList.get(position);
	        	doc.put("sendstate", nState + "");
	    		content.adapter.notifyDataSetChanged();
	    		break;
	    	case 1:
	    		Message newMsg = (Message)msg.obj;
	    		break;
	    	case 0:
				content.messageInput.getText().toString();
				content.hideIMM(null);
				content.loadProblemDetail(
						0, content.detailHandler, 2);
	    		break;
        }
    }
}
