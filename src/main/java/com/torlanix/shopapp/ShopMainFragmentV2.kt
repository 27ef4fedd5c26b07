package com.torlanix.shopapp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.R

/** Host of the main page's shop's home tab; the tab's content comes with its feature. */
class ShopMainFragmentV2 : Fragment() {
    private lateinit var floatingView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_tab_host, container, false).also {
            it.findViewById<TextView>(R.id.main_tab_title).setText(R.string.tab_home)
            floatingView = FrameLayout(it.context)
            (it as FrameLayout).addView(floatingView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }

    /** The corner of the tab that floats above its content (lifted while a snackbar shows). */
    fun getFloatingView(): View = floatingView
}
