package support

import app.config.AppConfig
import interceptors.CookieInterceptor

/** CookieInterceptor's cookies, kept for the process: a test's login outlives it unless it logs out. */
@Suppress("UNCHECKED_CAST")
private val cookies
    get() = CookieInterceptor::class.java.getDeclaredField("cookies").apply { isAccessible = true }
        .get(null) as HashMap<String, MutableMap<String, String>>

/** Logs a member in as the shop's login leaves it: the "auth" cookie [token] for the stand-in's host. */
fun logIn(token: String) {
    cookies[AppConfig.getApiServerHostName().substringBefore(':')] = mutableMapOf("auth" to token)
}

fun logOut() = cookies.clear()
