/*
 * Message-click callback for MessageOfMy whose onMessageClick ignores every type and id it
 * receives.
 */
package net.tortavia.app.ui;

import net.velsaro.app.adapter.MessageClickCallback;

class MyAdapterListener implements MessageClickCallback {

    MessageOfMy owner = null;

    MyAdapterListener(MessageOfMy c) {
        owner = c;
    }

    @Override
    public void onMessageClick(int type, int id) {
    }

}
