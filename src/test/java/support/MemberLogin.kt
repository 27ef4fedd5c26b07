package support

import android.content.Context
import app.config.AppConfig
import interceptors.CookieInterceptor
import org.robolectric.RuntimeEnvironment

/** CookieInterceptor's cookies, kept for the process: a test's login outlives it unless it logs out. */
@Suppress("UNCHECKED_CAST")
private val cookies
    get() = CookieInterceptor::class.java.getDeclaredField("cookies").apply { isAccessible = true }
        .get(null) as HashMap<String, MutableMap<String, String>>

/**
 * Logs a member in as the shop's login leaves it: the "auth" cookie [token] for the stand-in's host, and the
 * member's id where [memberId] is given (what the app's login checks read).
 */
fun logIn(token: String, memberId: Long? = null) {
    cookies[AppConfig.getApiServerHostName().substringBefore(':')] = mutableMapOf("auth" to token)
    if (memberId != null) RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)
        .edit().putLong("com.login.member.member.id", memberId).commit()
}

fun logOut() = cookies.clear()
