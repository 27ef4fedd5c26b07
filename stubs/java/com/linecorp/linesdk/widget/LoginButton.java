// Stand-in for the LINE SDK's login button (com.linecorp.linesdk, which the Maven registry here does
// not serve): a button whose own click listener starts a LINE login. No LINE app or account can be
// reached here, so a login it starts ends at once as cancelled and signs no one in: its login
// listeners are told of a failure without a credential.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;
import java.util.ArrayList;
import java.util.List;

public class LoginButton extends AppCompatButton {
    private final List<LoginListener> loginListeners = new ArrayList<>();

    private final View.OnClickListener loginClickListener = view -> {
        Log.i("LoginButton", "LINE login cancelled: the LINE SDK is not available");
        for (LoginListener listener : loginListeners) listener.onLoginFailure(new LineLoginResult(null));
    };

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(loginClickListener);
    }

    /** The button's own listener: starts the LINE login. */
    public View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public void setFragment(Fragment fragment) {
    }

    public void setChannelId(String channelId) {
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
    }

    public void setLoginDelegate(LoginDelegate delegate) {
    }

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }
}
