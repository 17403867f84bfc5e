/*
 * Click listener that closes the owning MessageOfMiaoQuanDetail by calling its finish() on every
 * click.
 */
package net.tortavia.app.ui;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
    MessageOfMiaoQuanDetail owner = null;

    MessageDetailCloseListener(MessageOfMiaoQuanDetail c) {
        owner = c;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
