/*
 * Parameter map for updateSOSFlag carrying the action, the address and voicetime, plus the owning
 * fragment's current SOS id only when a record is loaded.
 */
package net.tortavia.app.fragment;

import java.util.HashMap;

class SosUploadRequest extends HashMap {

    final SosUploadThread owner;

    SosUploadRequest(SosUploadThread sosUploadThread, String sosAddress, String voiceTime) {
        super();
        owner = sosUploadThread;

        put("action", "updateSOSFlag");
        //sos参数
        if( sosUploadThread.owner.currentSos != null) {
            put("id", sosUploadThread.owner.currentSos.getId());
        }

        put("sosaddress", sosAddress);
        put("voicetime", voiceTime);
    }
}
