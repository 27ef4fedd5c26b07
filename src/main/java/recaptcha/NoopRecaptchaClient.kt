/*
 * Does no work: init and close are empty, and execute reports success at once with an empty token.
 */
package recaptcha

import android.app.Activity

class NoopRecaptchaClient : RecaptchaClientWrapper {
    override fun init(activity: Activity) {}

    override fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }

    override fun close() {}
}
