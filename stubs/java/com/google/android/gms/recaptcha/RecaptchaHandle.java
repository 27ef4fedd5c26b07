// Stand-in (see Recaptcha.java): the handle of an initialised client, for one site key.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    private final String siteKey;

    RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
