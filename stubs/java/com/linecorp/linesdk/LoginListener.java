// Stand-in for the LINE SDK (not served by the registry): the login callback the app implements.
package com.linecorp.linesdk;

import com.linecorp.linesdk.auth.LineLoginResult;

/** Told how a LINE login ended. */
public interface LoginListener {
    void onLoginSuccess(LineLoginResult result);

    void onLoginFailure(LineLoginResult result);
}
