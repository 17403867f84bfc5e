/*
 * Dialog click handler that deletes one document off the UI thread, passing itself so the runnable
 * can reach the owning long-click listener.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

class DocDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DocItemLongClickListener parent;
    private final int docId;

    DocDeleteConfirmListener(DocItemLongClickListener parent, int docId) {
        this.parent = parent;
        this.docId = docId;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any click starts a new thread for the stored docId.
        new Thread(new DeleteDocRunnable(this, docId)).start();
    }
}
