/*
 * Recolours the underline below the username or password field as that field gains or loses focus;
 * focus events from other views are ignored.
 */
package net.tortavia.app.ui;

import android.view.View;

import yx.nianjia.com.cnn.R;

class LoginFocusListener
    implements android.view.View.OnFocusChangeListener
{

    final UserLogin login;

    LoginFocusListener(UserLogin userlogin)
    {
        login = userlogin;
    }

    public void onFocusChange(View view, boolean flag)
    {
        // the underline of a focused field turns white, otherwise it stays teal
        int i = 0xff00a3a5;
        if(view == login.usernameInput)
        {
            login.findViewById(R.id.login_username_line).setBackgroundColor(flag ? -1 : i);
        } else
        {
            if(view == login.passwordInput)
            {
                view = login.findViewById(R.id.login_password_line);
                // i is reused here: it keeps the teal value unless focus was gained, so flag true
                // sets the line to -1.
                if(flag)
                    i = -1;
                view.setBackgroundColor(i);
                return;
            }
        }
    }
}
