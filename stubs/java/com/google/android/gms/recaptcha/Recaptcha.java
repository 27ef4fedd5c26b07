// Stand-in for Google's reCAPTCHA client (com.google.android.gms.recaptcha, play-services-recaptcha,
// which the Maven registry here does not serve): only the members the app calls. No Google service
// can be reached here, so the client checks nothing: each execute hands back a fresh token naming
// the site key and the action, which the backend stand-in takes as a passed check.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
