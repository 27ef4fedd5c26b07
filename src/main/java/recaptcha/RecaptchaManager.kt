package recaptcha

import android.app.Activity
import app.config.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The client implementation is chosen once per manager, on first use, and init, execute and close
 * all go to that same instance.
 */
class RecaptchaManager {

    // Lazy initialize the client with the correct implementation
    private val client: Lazy<RecaptchaClientWrapper> = lazy {
        // Config is read only when the lazy client is first created, so later config changes do
        // not switch the implementation.
        val recaptchaConfig by AppConfig.recaptchaConfig
        val platformConfig = AppConfig.getPlatformConfig()
        // Recaptcha is used only when enabled is exactly true (null counts as off), the API key is
        // non-blank and the platform flag is set.
        val shouldUseRecaptcha = recaptchaConfig.enabled == true &&
            recaptchaConfig.apiKey.let { !it.isNullOrBlank() && it.isNotEmpty() } &&
            platformConfig.isRecaptchaEnabled

        if (shouldUseRecaptcha) {
            // We know apiKey is not null when shouldUseRecaptcha is true
            RecaptchaClientImpl(apiKey = recaptchaConfig.apiKey!!)
        } else {
            NoopRecaptchaClient()
        }
    }

    /**
     * Initializes the recaptcha client with the given activity.
     */
    fun init(activity: Activity) {
        // The first call to init, execute or close is what creates the client.
        client.value.init(activity)
    }

    /**
     * Closes the recaptcha client and releases the activity.
     */
    fun close() {
        client.value.close()
    }

    /**
     * Runs recaptcha validation
     * Must be called after init
     * Will return empty string if recaptcha is not used.
     */
    suspend fun getRecaptchaToken(): String = suspendCoroutine { cont ->
        client.value.execute(
            onSuccess = { token ->
                cont.resume(token)
            },
            onError = { exception ->
                cont.resumeWithException(exception)
            },
        )
    }

    /**
     * Each subscription runs a fresh execute. The stream emits one token and completes, or errors.
     * BUFFER holds that single item until it is requested.
     */
    fun getRecaptchaTokenRx(): Flowable<String> = Flowable.create<String>(
        { emitter ->
            client.value.execute(
                onSuccess = { token ->
                    emitter.onNext(token)
                    emitter.onComplete()
                },
                onError = { exception ->
                    emitter.onError(exception)
                },
            )
        },
        BackpressureStrategy.BUFFER,
    )
}
