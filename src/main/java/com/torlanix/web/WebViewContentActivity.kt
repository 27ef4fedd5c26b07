package com.torlanix.web

import android.os.Bundle
import app.routes.RouteFactory
import app.startup.ActivityExtrasProvider
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.WebActivityArgs
import navargs.LazyArgs
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2

/**
 * The web page host: opens the fragment route named by [WebActivityArgs.fragmentName], with
 * [WebActivityArgs.bundle] as its arguments, in content_frame under the toolbar.
 */
class WebViewContentActivity : NyActionBarActivity() {

    val args by LazyArgs(WebActivityArgs::class, ActivityExtrasProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.content_holder)
        setSupportActionBar(findViewById(IdRes2.toolbar))
        // After recreation the FragmentManager restores the page itself.
        if (savedInstanceState == null) {
            val fragmentName = args.fragmentName ?: return
            RouteFactory.createFragmentRoute(fragmentName, IdRes2.content_frame) {
                it.bundle = args.bundle ?: Bundle()
            }.navigate(this)
        }
    }
}
