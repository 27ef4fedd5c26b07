/*
 * A client that is set up with an activity, run for a token through callbacks, and then closed.
 */
package recaptcha

import android.app.Activity

interface RecaptchaClientWrapper {
    fun init(activity: Activity)
    fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
    fun close()
}
