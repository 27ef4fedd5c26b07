/*
 * Starts loadLocationDetail in a new coroutine of the receiver scope and returns without waiting
 * for it.
 */
package com.torlanix.o2oshop.dotNet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchLocationDetail(logError: Boolean, argLocationId: Int, fragment: O2OStoreDetailFragment) {
    launch { loadLocationDetail(logError, argLocationId, fragment) }
}
