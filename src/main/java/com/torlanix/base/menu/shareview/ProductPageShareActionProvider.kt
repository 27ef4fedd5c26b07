package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.ActionProvider
import reload.ReloadListener
import share.ShareListener

/** The product page's share item, faded with the navigation bar ([navigationBarButtonAlpha]); a tap tells a listener that shares. */
class ProductPageShareActionProvider(private val context: Context) : ActionProvider(context) {
    var reloadListener: ReloadListener? = null

    private val view by lazy {
        ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_share)
            setOnClickListener { (reloadListener as? ShareListener)?.onShare() }
        }
    }

    var navigationBarButtonAlpha: Float
        get() = view.alpha
        set(value) {
            view.alpha = value
        }

    override fun onCreateActionView(): View = view
}
