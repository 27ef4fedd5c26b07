package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.ActionProvider
import android.view.View
import android.widget.ImageView
import reload.ReloadListener

/** The reload item of a toolbar menu: a refresh icon that tells [reloadListener]. */
class ReloadActionProvider(private val context: Context) : ActionProvider(context) {
    var reloadListener: ReloadListener? = null

    override fun onCreateActionView(): View = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_popup_sync)
        setOnClickListener { reloadListener?.onReload() }
    }
}
