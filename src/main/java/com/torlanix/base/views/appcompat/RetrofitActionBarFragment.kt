package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/**
 * A page fragment with a toolbar of its own in its layout (the page has set up the toolbar's icon
 * and click itself): the page's title shows there, else in the host's action bar.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {
    private var toolbar: Toolbar? = null

    fun setupToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        val title = getString(titleRes)
        toolbar?.let { it.title = title } ?: setActionBarTitle(title)
    }

    override fun onDestroyView() {
        toolbar = null
        super.onDestroyView()
    }
}
