/*
 * Builds the ordered lists of OkHttp interceptors that a client is set up with. createInterceptors
 * always adds the request-decorating interceptors first, in a fixed order. It then adds the debug,
 * retry and body-logging interceptors according to its flags, and ResponseInterceptor last, so
 * each one's position is fixed relative to the others. createDebugInterceptors returns either an
 * empty list or a list holding only a Stetho interceptor, depending on a config flag, an emulator
 * check and the build fingerprint. Neither method keeps state, so each call returns new instances.
 */
package network

import android.content.Context
import android.os.Build
import app.config.AppConfig
import app.shoppingcart.support.SystemPropertyCheck
import com.facebook.stetho.okhttp3.StethoInterceptor
import interceptors.AppInfoInterceptor
import interceptors.AuthInterceptor
import interceptors.CookieInterceptor
import interceptors.DebugInterceptor
import interceptors.HeaderInterceptor
import interceptors.LocaleInterceptor
import interceptors.ResponseInterceptor
import interceptors.RetryInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorFactory {
    /**
     * Creates the list of interceptors for the OkHttpClient.
     */
    fun createInterceptors(loggingEnabled: Boolean, context: Context, isDebug: Boolean): List<Interceptor> {
        val interceptors: MutableList<Interceptor> = ArrayList()

        interceptors.add(AppInfoInterceptor(context))
        interceptors.add(HeaderInterceptor(context))
        interceptors.add(CookieInterceptor(context))
        interceptors.add(AuthInterceptor(context))
        interceptors.add(LocaleInterceptor(context))

        // DebugInterceptor is added only for debug builds, and it goes between LocaleInterceptor
        // and RetryInterceptor.
        if (isDebug) {
            interceptors.add(DebugInterceptor(context))
        }

        interceptors.add(RetryInterceptor())
        // Level.BODY logs the headers and bodies of both requests and responses. The logger sits
        // between RetryInterceptor and ResponseInterceptor.
        if (loggingEnabled) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            interceptors.add(logging)
        }
        // ResponseInterceptor is always the final entry, whatever the flags.
        interceptors.add(ResponseInterceptor(context))
        return interceptors
    }

    /**
     * Creates the list of debug-only interceptors.
     */
    fun createDebugInterceptors(): List<Interceptor> {
        val interceptors: MutableList<Interceptor> = ArrayList()
        val networkInterceptorList: MutableList<Interceptor> = ArrayList()

        // Stetho needs the config flag or an emulator, and it is never enabled under Robolectric,
        // whose Build.FINGERPRINT is "robolectric".
        val shouldOpenStetho = (AppConfig.isFlagK() ||
                SystemPropertyCheck.isEmulator) &&
                "robolectric" != Build.FINGERPRINT

        if (shouldOpenStetho) {
            networkInterceptorList.add(StethoInterceptor())
        }

        // The intermediate list is copied into the result, which ends up empty or holding just the
        // Stetho interceptor.
        interceptors.addAll(networkInterceptorList)
        return interceptors
    }
}
