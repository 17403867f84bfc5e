/*
 * Handles the single delete entry of the long-press menu by starting MessageOfMyDeleteTask, which
 * deletes the fragment's selectedMessage, so the clicked index is not needed.
 */
package net.lorlarel.fragment;

import android.content.DialogInterface;

class MessageDeleteDialogListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener owner;

    MessageDeleteDialogListener(MessageItemLongClickListener l)
    {
        this.owner = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        new MessageOfMyDeleteTask(owner.fragment).execute();
    }
}
