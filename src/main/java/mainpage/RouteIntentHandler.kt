package mainpage

import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.NyRouter

/**
 * The launch-intent handlers that open a URL or a route key through the app's router
 * (NyRouter's URL matchers, or a route key built and navigated).
 */
abstract class RouteIntentHandler(protected val context: IntentHandleContext, private val priority: Int) : IntentHandler {
    override fun priority(): Int = priority

    /** Opens [url] on the main page through the router's URL matchers; false when none matches. */
    protected fun openUrl(url: String?): Boolean {
        val activity = context.activityReference ?: return false
        if (url.isNullOrEmpty()) return false
        val meta = NyRouter.routerService.matcherService.match(url, activity) ?: return false
        meta.navigate(activity)
        return true
    }

    protected fun openRoute(key: String?): Boolean {
        val activity = context.activityReference ?: return false
        if (key.isNullOrEmpty()) return false
        NyRouter.build(key).navigate(activity)
        return true
    }
}

/** A Firebase dynamic link or an app link (https) the welcome page handed on. */
class AppLinkHandler(context: IntentHandleContext, private val url: String?) : RouteIntentHandler(context, 1) {
    override fun canHandle(intent: Intent?): Boolean = !url.isNullOrEmpty()
    override fun handle(intent: Intent?): () -> Boolean = { openUrl(url) }
}

/** A push whose payload is a link of the app's scheme. */
class PushSchemeHandler(private val launch: Intent?, context: IntentHandleContext) : RouteIntentHandler(context, 2) {
    override fun canHandle(intent: Intent?): Boolean = launch?.dataString != null
    override fun handle(intent: Intent?): () -> Boolean = { openUrl(launch?.dataString) }
}

/** Any other link of a scheme (custom or https) the app was opened with. */
class SchemeHandler(private val launch: Intent?, context: IntentHandleContext) : RouteIntentHandler(context, 3) {
    override fun canHandle(intent: Intent?): Boolean = launch?.data != null
    override fun handle(intent: Intent?): () -> Boolean = { openUrl(launch?.dataString); true }
}

/** A push message (extra com.torlanix.gcm.notify.message) with the link it opens ("url"). */
class PushMessageHandler(private val extras: android.os.Bundle, context: IntentHandleContext) : RouteIntentHandler(context, 4) {
    override fun canHandle(intent: Intent?): Boolean = extras.containsKey("com.torlanix.gcm.notify.message")
    override fun handle(intent: Intent?): () -> Boolean = {
        openUrl(extras.getString("url") ?: Uri.parse(extras.getString("com.torlanix.gcm.notify.message")).takeIf { it.scheme != null }?.toString())
        true
    }
}

/** A route key the app was asked to open at once (extra instantDestination). */
class InstantDestinationHandler(context: IntentHandleContext) : RouteIntentHandler(context, 5) {
    override fun canHandle(intent: Intent?): Boolean = intent?.getStringExtra("instantDestination") != null
    override fun handle(intent: Intent?): () -> Boolean = { openRoute(intent?.getStringExtra("instantDestination")); false }
}
