/*
 * Runs the Play services reCAPTCHA login action. init stores the activity and asks asynchronously
 * for a handle for the API key. execute runs the action with that handle and passes the token or
 * the exception to the caller's callbacks. close releases the handle and clears both fields. If
 * init was never called or the handle has not yet arrived, execute reports an error instead of
 * running.
 */
package recaptcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

class RecaptchaClientImpl(private val apiKey: String) : RecaptchaClientWrapper {
    private var handle: RecaptchaHandle? = null

    private var activity: Activity? = null

    override fun init(activity: Activity) {
        this.activity = activity
        // The success listener is tied to the activity, so if the activity stops before init
        // completes, the handle stays null and later execute calls fail.
        Recaptcha.getClient(activity)
            .init(apiKey)
            .addOnSuccessListener(activity, ::onInitSuccess)
    }

    private fun onInitSuccess(recaptchaHandle: RecaptchaHandle) {
        handle = recaptchaHandle
    }

    override fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        val theActivity = activity
        if (theActivity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }
        if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        // The success and failure listeners are not scoped to the activity, so one of them always fires.
        Recaptcha.getClient(theActivity)
            .execute(handle!!, RecaptchaAction(RecaptchaActionType(LOGIN_RECAPTCHA_ACTION_TYPE)))
            .addOnSuccessListener { result -> onSuccess(result.tokenResult) }
            .addOnFailureListener { exception -> onError(exception) }
    }

    override fun close() {
        if (handle != null && activity != null) {
            Recaptcha.getClient(activity!!).close(handle!!)
        }
        activity = null
        handle = null
    }

    companion object {
        private const val LOGIN_RECAPTCHA_ACTION_TYPE = "login"
    }
}
