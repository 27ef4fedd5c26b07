package com.torlanix.base.views.appcompat

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A page fragment that names itself in its host activity's action bar. */
open class ActionBarFragment : Fragment() {

    /** Shows [title] in the host's action bar, or as the host's title when it has none. */
    fun setActionBarTitle(title: String) {
        val host = activity ?: return
        val actionBar = (host as? AppCompatActivity)?.supportActionBar
        if (actionBar != null) actionBar.title = title else host.title = title
    }

    /** Shows [view] across the host's action bar in place of its title. */
    fun setActionBarCustomView(view: android.view.View) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            displayOptions = androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM
            customView = view
        }
    }
}
