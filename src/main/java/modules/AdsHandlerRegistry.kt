package modules

import android.app.Activity
import android.content.Context
import android.net.Uri
import classifier.AdsRouterImpl
import router.ActivityRouter
import router.AdsRouter

/** Holds the classifier that sorts ad links into actions. */
object AdsHandlerRegistry : AdsRouter {
    @JvmStatic
    var classifier: AdsRouterImpl? = null

    /** The registry, once the app has set its [classifier]; null before. */
    @JvmStatic
    val instance: AdsHandlerRegistry?
        get() = takeIf { classifier != null }

    /** The action of an ad link of the app's own scheme or of a web link the router matches; a schemeless or other web link has none. */
    /** The registry as the web cart's URL overrider reaches it, and its action for a URL. */
    @JvmStatic
    val holder: AdsHandlerRegistry? get() = instance

    fun route(url: String): AdsAction? = resolve(url)

    /** The registry and its action for a URL, as the quick checkout's popup names them. */
    @JvmStatic
    val router: AdsHandlerRegistry? get() = instance

    fun getHandler(url: String): AdsAction? = resolve(url)

    /** The registry as the brand page's ads banner reaches it. */
    @JvmStatic
    val adsHandler: AdsHandlerRegistry? get() = instance

    override fun findAction(url: String): AdsAction? = resolve(url)

    override fun resolve(url: String): AdsAction? {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return null
        return if ((scheme == "http" || scheme == "https") && app.resolver.RouteResolver.resolve(url) == null) null else AdsAction(url)
    }

    /** Opens an ad link through the router's URL matchers. */
    class AdsAction(val url: String) {
        fun start(context: Context?): Unit? = perform(context)

        fun handle(context: Context?): Unit? = perform(context)

        /** Null when [context] is no activity or no route matches the link. */
        fun execute(context: Context?): Unit? = perform(context)

        fun perform(context: Context?): Unit? =
            (context as? Activity)?.let { ActivityRouter(it).open(url) }?.takeIf { it }?.let { }
    }
}
