package com.torlanix.nineyirouter

import androidx.annotation.IdRes

/** Opens a fragment route into the container [containerId]. */
class FragmentRouteAction(@IdRes private val containerId: Int) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) = info.fragment { containerId = this@FragmentRouteAction.containerId }
}
