package interceptors

import android.content.Context
import android.os.Build
import app.config.AppConfig
import okhttp3.Interceptor
import storage.CookieStorage
import okhttp3.Response
import java.io.IOException
import java.util.Locale

/** Adds the app's package, version and the OS to every request. */
class AppInfoInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return chain.proceed(
            chain.request().newBuilder()
                .header("x-app-package", context.packageName)
                .header("x-app-version", info.versionName ?: "")
                .header("x-os", "Android_" + Build.VERSION.SDK_INT)
                .build()
        )
    }
}

/** Adds the shop id and the user agent. */
class HeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("x-shop-id", AppConfig.getShopId().toString())
            .header("User-Agent", "Torlanix/" + context.packageName + " Android")
            .build()
    )
}

/**
 * Keeps the cookies each host sets and sends them back on the next requests to it. The member's
 * "auth" and "uauth" cookies are also kept in [CookieStorage], so they outlast the process and
 * are sent to every host.
 */
class CookieInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url().host()
        val storage = CookieStorage.getInstance(context)
        val stored = LinkedHashMap<String, String>()
        storage.authCookie?.let { stored["auth"] = it }
        storage.userAuthCookie?.let { stored["uauth"] = it }
        synchronized(cookies) { cookies[host]?.let { stored.putAll(it) } }
        val response = chain.proceed(
            if (stored.isEmpty()) request
            else request.newBuilder().header("Cookie", stored.entries.joinToString("; ") { it.key + "=" + it.value }).build()
        )
        response.headers("Set-Cookie").forEach { header ->
            val pair = header.substringBefore(';').split('=', limit = 2)
            if (pair.size == 2) {
                val name = pair[0].trim()
                synchronized(cookies) { cookies.getOrPut(host) { LinkedHashMap() }[name] = pair[1].trim() }
                PERSISTED[name]?.let { storage.prefs.edit().putString(it, pair[1].trim()).apply() }
            }
        }
        return response
    }

    companion object {
        private val cookies = HashMap<String, MutableMap<String, String>>()
        private val PERSISTED = mapOf("auth" to "com.torlanix.cookie.auth", "uauth" to "com.torlanix.cookie.uauth")

        /** Forgets the cookies the hosts set (a logout). */
        @JvmStatic
        fun clearCookies() = synchronized(cookies) { cookies.clear() }
    }
}

/** Sends the member's auth token, the "auth" cookie the login set, as a bearer token. */
class AuthInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = request.header("Cookie")?.split("; ")?.firstOrNull { it.startsWith("auth=") }?.substringAfter('=')
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}

/** Sends the device language. */
class LocaleInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", locale.toLanguageTag()).build())
    }
}

/** Marks requests of debug builds so the server can tell them apart. */
class DebugInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-debug", "1").build())
}

/** Retries a GET once when the connection fails. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (request.method() != "GET") throw e
            chain.proceed(request)
        }
    }
}

/** Checks each answer: a 5xx from the server is logged with its path. */
class ResponseInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() >= 500) {
            android.util.Log.w("ResponseInterceptor", "HTTP " + response.code() + " " + response.request().url().encodedPath())
        }
        return response
    }
}
