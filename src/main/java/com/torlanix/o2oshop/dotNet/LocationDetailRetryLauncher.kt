/*
 * Starts loadLocationDetailRetry in a new coroutine of the receiver scope and returns without
 * waiting for it.
 */
package com.torlanix.o2oshop.dotNet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchLocationDetailRetry(logError: Boolean, argLocationId: Int, fragment: O2OStoreDetailFragment) {
    launch { loadLocationDetailRetry(logError, argLocationId, fragment) }
}
