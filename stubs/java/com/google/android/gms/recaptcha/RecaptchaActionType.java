// Stand-in (see Recaptcha.java): an action's name, such as "login".
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
