/*
 * Adapter callback that stores the clicked message as the fragment's selection and sets its read
 * field to the given state. State 2 calls markMessage and state 3 calls processMessage, both with
 * the fragment's messageType, and the list is redrawn in every case.
 */
package net.lorlarel.fragment;

import net.velsaro.app.adapter.MessageClickCallback;

class MessageReadListener implements MessageClickCallback {
    final MessageOfMy fragment;

    MessageReadListener(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(int position, int state) {
        fragment.selectedMessage=fragment.adapter.getItem(position);
        fragment.selectedMessage.setRead(state);
        if (state == 2) {
            fragment.markMessage(fragment.messageType, fragment.selectedMessage);
        }
        else if (state == 3) {
            fragment.processMessage(fragment.messageType, fragment.selectedMessage);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
