// Stand-in for the LINE SDK's login button (com.linecorp.linesdk, which the Maven registry here does
// not serve): a button whose own click listener starts a LINE login with the channel set on it.
// No LINE app or account can be reached here: the LINE login of a channel signs in the channel's
// one test account, whose access token is "line-" and the channel id (the backend stand-in knows
// it for its test member); without a channel the login ends as cancelled.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends AppCompatButton {
    private final List<LoginListener> listeners = new ArrayList<>();
    private String channelId;

    private final View.OnClickListener loginClickListener = view -> {
        if (channelId == null || channelId.isEmpty()) {
            Log.i("LoginButton", "LINE login cancelled: no channel");
            for (LoginListener listener : listeners) listener.onLoginFailure(new LineLoginResult(null));
            return;
        }
        LineLoginResult result = new LineLoginResult(new LineCredential(new LineAccessToken("line-" + channelId)));
        for (LoginListener listener : listeners) listener.onLoginSuccess(result);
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
        this.channelId = channelId;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
    }

    public void setLoginDelegate(LoginDelegate delegate) {
    }

    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }
}
