package com.torlanix.base.views.appcompat

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.appbar.ActionBarElevation
import app.appbar.ActionBarHelper

/**
 * A page refreshed by pulling it down: the subclass hands over its [pullToRefreshLayout] and
 * reloads in [onRefresh]; [stopRefreshing] ends the spinner once the reload is done.
 */
abstract class PullToRefreshFragmentV3 : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    var pullToRefreshLayout: SwipeRefreshLayout? = null

    val actionBarHelper = ActionBarHelper

    /** The host activity; only valid while the page is attached. */
    val appCompatActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

    /** How high the host should raise its action bar for this page. */
    open fun getActionBarElevation(): ActionBarElevation = ActionBarElevation.LevelOne

    fun stopRefreshing() {
        pullToRefreshLayout?.isRefreshing = false
    }

    /** Shows [titleView] as the page's title in the activity's action bar. */
    fun setupTitle(titleView: View) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            customView = titleView
        }
    }
}
