/*
 * Web view fragment that loads the URL from its navigation arguments. When hasDeliveryFrameImage
 * is set, it sets up icon fonts and shows home and cart toolbar buttons.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import navargs.LazyArgs
import res.IconFontActivityHelper

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {

    val args: PayPromotionWebFragmentArgs by LazyArgs(PayPromotionWebFragmentArgs::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        IconFontActivityHelper.setUp(requireActivity(), args.hasDeliveryFrameImage)
        // Uses the same flag, so onCreateOptionsMenu runs only when it is true.
        setHasOptionsMenu(args.hasDeliveryFrameImage)
        super.onCreate(savedInstanceState)
        this.url = args.url
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The buttons are set only when the host is a WebViewContentActivity; no menu is inflated
        // here.
        if (args.hasDeliveryFrameImage && activity is WebViewContentActivity) {
            val activity: WebViewContentActivity = activity as WebViewContentActivity
            activity.setToolbarButtons(
                showHome = true,
                showCart = true
            )
        }
    }
}
