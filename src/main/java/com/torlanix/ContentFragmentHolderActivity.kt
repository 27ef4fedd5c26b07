package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.routes.RouteFactory
import app.startup.ActivityExtrasProvider
import app.startup.FragmentRouteHandler
import app.startup.R.id as IdRes2
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import navargs.LazyArgs
import unnamed.MultiClickListener

/**
 * Host of the routed pages that open in an activity of their own. It is routed with
 * [ContentRedirectActivityArgs]: its bundle names the page's route key under [FRAGMENT_KEY] and
 * travels on as the page's arguments. The page opens behind the login interceptor; a page that
 * needs a login routes to it and closes this host.
 */
class ContentFragmentHolderActivity : NyBaseContentFragmentActivity() {

    private val redirectArgs = LazyArgs(ContentRedirectActivityArgs::class, ActivityExtrasProvider(this))

    /** The page comes through its route in onCreate, not through the base's launcher. */
    override fun getContentFragment(): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the page itself.
        if (savedInstanceState == null) {
            val key = redirectArgs.value.bundle?.getString(FRAGMENT_KEY) ?: return
            RouteFactory.createFragmentRoute(key, IdRes2.content_frame, FragmentRouteHandler(redirectArgs, this))
                .navigate(this, null)
        }
    }

    /** A routed page shows a back arrow in place of the drawer's hamburger; it acts as back. */
    fun refreshToolbar() {
        setBackNavigationListener(MultiClickListener(this))
    }

    companion object {
        const val FRAGMENT_KEY = "com.torlanix.ContentFragmentHolderActivity.fragmentKey"
    }
}
