package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.ActionProvider
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import share.ShareListener

/** The share item of a toolbar menu: a share icon that tells [shareListener]. */
class ShareActionProvider(private val context: Context) : ActionProvider(context) {
    var shareListener: ShareListener? = null

    override fun onCreateActionView(): View = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_share)
        setOnClickListener { shareListener?.onShare() }
    }

    /** The icon reads as the item's title ("Share"). */
    override fun onCreateActionView(forItem: MenuItem): View = onCreateActionView().apply { contentDescription = forItem.title }
}
