// Stand-in for the LINE SDK's login button (com.linecorp.linesdk, which the Maven registry here does
// not serve): a button whose own click listener starts a LINE login. No LINE app or account can be
// reached here, so a login it starts ends at once as cancelled and signs no one in.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;

public class LoginButton extends AppCompatButton {
    private final View.OnClickListener loginClickListener = view ->
            Log.i("LoginButton", "LINE login cancelled: the LINE SDK is not available");

    public LoginButton(Context context) {
        super(context);
    }

    /** The button's own listener: starts the LINE login. */
    public View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }
}
