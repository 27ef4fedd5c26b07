/*
 * Fetches one location's detail by id for the fragment. When data arrives, it is stored in
 * fragment.locationDetail and then shown. An error status or a missing datum is thrown and caught,
 * logged only when logError is set, and then raises a dialog with refresh and back choices.
 */
package com.torlanix.o2oshop.dotNet

import app.dialog.DialogUtils
import logging.CrashLogger
import app.startup.R.string as StringRes2
import app.webapi.WebApiClient
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadLocationDetailRetry(logError: Boolean, argLocationId: Int, fragment: O2OStoreDetailFragment) {
    try {
        val resp = WebApiClient.webApiService.getLocationDetail(argLocationId)
        if (resp.isSuccessful) {
            when (resp.body()?.datum) {
                null -> throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                else -> {
                    fragment.locationDetail = resp.body()?.datum
                    fragment.showLocationDetail()
                }
            }
        } else {
            // The message carries the status, so a 503 reply reads "HTTP 503 from
            // /webapi/LocationV2/GetLocationDetail api".
            throw RuntimeException("HTTP ${resp.code()} from /webapi/LocationV2/GetLocationDetail api")
        }
    } catch (e: CancellationException) {
        // Cancellation passes through unlogged, so a cancelled load never raises the error dialog.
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
