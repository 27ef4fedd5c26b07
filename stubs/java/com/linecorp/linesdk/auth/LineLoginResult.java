// Stand-in for the LINE SDK (not served by the registry): the outcome of a LINE login.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineCredential;

/** The credential of a login that went through; null when the login failed or was cancelled. */
public class LineLoginResult {
    private final LineCredential lineCredential;

    public LineLoginResult(LineCredential lineCredential) {
        this.lineCredential = lineCredential;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }
}
