/*
 * Request parameters that report a record's heart rate: the action, the record id, the rate from
 * the fragment held by the owning thread, and a description.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.model.ECGRecord;

class UpdateHeartRateParams extends HashMap {
    final CardioHealthStateSosThread owner;

    UpdateHeartRateParams(CardioHealthStateSosThread thread, ECGRecord rec, String text)
            throws UnsupportedEncodingException {
        super();
        owner = thread;

        put("action", "updateHeartrate");
        put("id", rec.getId());
        // This is the value that updateHeartRate last copied from lastHeartRate.
        put("heartrate", thread.state.heartRate);
        // The description is URL-encoded as UTF-8, so Chinese text is sent as percent escapes.
        put("desc", URLEncoder.encode(text, "utf-8"));
    }
}
