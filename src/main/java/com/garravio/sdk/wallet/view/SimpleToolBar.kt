/*
 * Builds the wallet's toolbar from an inflated layout: the constructor binds the three child
 * views, and callers then set up the left icon, title and right text separately. The left icon and
 * right text stay as the layout sets them until their setter makes them visible and gives them a
 * click handler.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.wallet.ui.LayoutResources
import app.wallet.ui.ViewIds

/**
 * The wallet screens' top bar (layout toolbar_simple): an icon button on the left, a title, and a
 * text button on the right.
 */
class SimpleToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val startIcon: ImageView
    private val titleView: TextView
    private val endEntry: TextView

    init {
        LayoutInflater.from(context).inflate(LayoutResources.toolbar_simple, this, true)
        // requireViewById throws if the layout lacks an id, so a broken layout fails at
        // construction rather than later.
        startIcon = requireViewById<ImageView>(ViewIds.start_icon)
        titleView = requireViewById<TextView>(ViewIds.title)
        endEntry = requireViewById<TextView>(ViewIds.end_entry)
    }

    fun setLeftImage(icon: Int, tintColor: Int, onLeftImageClick: () -> Unit) {
        startIcon.setImageResource(icon)
        // The tint replaces the icon's own colors; setNavigationIconColor can change it later.
        startIcon.setColorFilter(tintColor)
        startIcon.visibility = View.VISIBLE
        startIcon.setOnClickListener { onLeftImageClick() }
    }

    fun setRightText(text: String, color: Int, onClick: () -> Unit) {
        endEntry.text = text
        endEntry.setTextColor(color)
        endEntry.visibility = View.VISIBLE
        endEntry.setOnClickListener { onClick() }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setNavigationIconColor(color: Int) {
        startIcon.setColorFilter(color)
    }

    fun setActionIconColor(color: Int) {
        // The action entry is text, so its icon color is its text color.
        endEntry.setTextColor(color)
    }

    /** Tints both the navigation icon and the action entry. */
    fun setIconColor(color: Int) {
        setNavigationIconColor(color)
        setActionIconColor(color)
    }
}
