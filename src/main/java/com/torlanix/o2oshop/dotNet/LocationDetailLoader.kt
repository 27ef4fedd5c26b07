/*
 * Fetches one location's detail by id and passes it to the fragment. When data arrives, it is
 * stored in fragment.locationDetail before showLocationDetail runs. Any other outcome may be
 * logged and then raises a dialog offering refresh or back, through RefreshClickListener and
 * BackClickListener.
 */
package com.torlanix.o2oshop.dotNet

import app.dialog.DialogUtils
import logging.CrashLogger
import app.startup.R.string as StringRes2
import app.webapi.WebApiClient
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadLocationDetail(logError: Boolean, argLocationId: Int, fragment: O2OStoreDetailFragment) {
    try {
        val resp = WebApiClient.webApiService.getLocationDetail(argLocationId)
        if (resp.isSuccessful) {
            // A successful status whose body or datum is null counts as a failure, the same as an
            // error status.
            when (resp.body()?.datum) {
                null -> throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                else -> {
                    fragment.locationDetail = resp.body()?.datum
                    fragment.showLocationDetail()
                }
            }
        } else {
            throw RuntimeException("unsuccessful response " + resp.code() + " from /webapi/LocationV2/GetLocationDetail api")
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope ends the coroutine without logging it or showing
        // the dialog.
        throw e
    } catch (e: Throwable) {
        if (logError) {
            CrashLogger.log(e)
        }

        DialogUtils.showYesNoDialog(
                fragment.requireContext(),
                fragment.getString(StringRes2.o2olocation_detail_api_error),
                false,
                fragment.getString(StringRes2.o2olocation_detail_dialog_refresh),
                RefreshClickListener(fragment),
                fragment.getString(StringRes2.o2olocation_detail_dialog_back),
                BackClickListener(fragment)
        )
    }
}
