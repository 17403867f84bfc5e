/*
 * Shows the soft keyboard for a view when it gains focus and hides it when focus leaves, using the
 * activity's InputMethodManager.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TweetFocusChangeListener
    implements View.OnFocusChangeListener
{

    final TweetDetailsNew activity;

    TweetFocusChangeListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The 2 passed to hideSoftInputFromWindow is InputMethodManager.HIDE_NOT_ALWAYS.
        if(flag)
            inputmethodmanager.showSoftInput(view, 0);
        else
            inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }
}
