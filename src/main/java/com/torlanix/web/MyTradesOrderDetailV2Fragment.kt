package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

/** An order's detail page (route `MyTradesDetailV2`: a loyalty-point movement's order), at the route's url. */
class MyTradesOrderDetailV2Fragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = MyTradesDetailFragmentArgs.fromBundle(arguments ?: Bundle()).url
        super.onCreate(savedInstanceState)
    }
}
