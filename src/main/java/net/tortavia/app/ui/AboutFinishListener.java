/*
 * Click listener that closes the About activity it holds, whatever view was clicked.
 */
package net.tortavia.app.ui;

import android.view.View;

/**
 * 关闭activity
 */
class AboutFinishListener implements View.OnClickListener {

    final About about;

    AboutFinishListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.finish();
    }

}
