package com.torlanix.base.helper

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permission.ErrorCallback

/**
 * Asks for runtime [permissions] for [fragment] (create it before the fragment starts) and tells
 * [callback] how the user answered: [onGranted] runs when all are granted; a refusal that Android
 * still lets the app explain goes to [Callback.onShowRationale] the first time and to
 * [Callback.onDenied] after that; one it no longer asks about to [Callback.onPermanentlyDenied];
 * a dismissed request to [Callback.onCancelled].
 */
class PermissionHelper(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val callback: Callback,
    private val onGranted: () -> Unit
) {
    interface Callback {
        fun onShowRationale(requestAgainInvokable: () -> Unit) {}
        fun onShowRationaleAgain(requestAgainInvokable: () -> Unit) {}
        fun onDenied(permission: ErrorCallback) {}
        fun onCancelled() {}
        fun onPermanentlyDenied() {}

        /** The permissions were granted (beside the helper's own action). */
        fun onGranted() {}

        /** The request has been answered, whatever the answer. */
        fun onComplete() {}

        /** The user refused and Android no longer asks (the start-up callbacks' form of [onPermanentlyDenied]). */
        fun onDenied() {}

        /** Runs [action] where the caller allows it now (the start-up callbacks' form of [onShowRationaleAgain]). */
        fun runWhenAllowed(action: () -> Unit) {}

        /** The refused permissions (the start-up callbacks' form of [onDenied]). */
        fun onError(permission: ErrorCallback) {}

        /** The APK download's form (app.poller.ActionCallback asks): explain why before asking again. */
        fun showRationale() {}

        /** Asks again after a refusal Android still lets the app explain (the download's [onShowRationaleAgain]). */
        fun retryRequest(requestAgainInvokable: () -> Unit) {}

        /** The refused permissions (the download's form of [onDenied]). */
        fun onPermissionError(permission: ErrorCallback) {}

        /** The permission is held: download (the download's form of [onGranted]). */
        fun downloadFile() {}

        fun retryDownloadWithoutAction(requestAgainInvokable: () -> Unit) {}
    }

    private var rationaleShown = false

    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val denied = result.filterValues { !it }.keys.toList()
        when {
            result.isEmpty() -> callback.onCancelled()
            denied.isEmpty() -> onGranted()
            denied.none { fragment.shouldShowRequestPermissionRationale(it) } -> callback.onPermanentlyDenied()
            !rationaleShown -> {
                rationaleShown = true
                callback.onShowRationale(::launch)
            }
            else -> callback.onDenied(ErrorCallback(denied))
        }
        if (denied.isEmpty() && result.isNotEmpty()) callback.onGranted()
        callback.onComplete()
    }

    /** Runs [onGranted] at once when the permissions are held, else asks for them. */
    fun request() {
        val context = fragment.requireContext()
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else if (rationaleShown && permissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            callback.onShowRationaleAgain(::launch)
        } else {
            launch()
        }
    }

    private fun launch() {
        launcher.launch(permissions)
    }
}
