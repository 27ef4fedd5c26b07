package com.torlanix.base.menu.closeview

import android.content.Context
import android.view.ActionProvider
import android.view.View
import android.widget.ImageView
import close.CloseListener

/** The close item of a toolbar menu: a close icon that tells [closeListener]. */
class CloseActionProvider(private val context: Context) : ActionProvider(context) {
    var closeListener: CloseListener? = null

    override fun onCreateActionView(): View = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { closeListener?.onClose() }
    }
}
