/*
 * Asks the login API whether a phone number can be used for a country, then shows a dialog on the
 * fragment's activity that depends on the return code. The fragment's loading view is hidden
 * whether the call succeeds or fails, so this must be called from a coroutine while that view is
 * showing.
 */
package deeplink

import android.content.DialogInterface
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.retrofit.toRetrofitResult
import logging.CrashLogger
import dialog.AlertDialogs
import login.R
import app.webapi.LoginApiProvider

suspend fun checkPhoneNumberSuspend(
    isReportable: Boolean,
    countryProfile: CountryProfile,
    phoneNumber: String,
    fragment: LoginThirdPartyPhoneVerifyFragment
) {
    try {
        val response = LoginApiProvider.loginApiService.checkPhoneNumber(
            phoneNumber,
            countryProfile.aliasCode.uppercase()
        ).toRetrofitResult()

        // Only "API3701" offers a choice, and its confirm button continues registration with the
        // same number. The other codes just show the server message.
        when (response.returnCode) {
            "API3701" -> {
                AlertDialogs.showConfirmDialog(
                    fragment.activity,
                    "",
                    fragment.activity?.resources?.getString(R.string.login_thirdparty_next_tip),
                    DialogInterface.OnClickListener { _, _ -> fragment.registerWithPhoneNumber(phoneNumber) },
                    DialogInterface.OnClickListener { _, _ -> fragment.getLoadingView().hide() }
                )
            }

            "API3702" -> {
                // If the server message is null, no dialog is shown.
                response.message?.let {
                    AlertDialogs.showMessageDialog(fragment.activity, it, PhoneVerifyAlertListener)
                }
            }

            else -> {
                response.message?.let {
                    AlertDialogs.showMessageDialog(
                        fragment.activity,
                        it,
                        PhoneVerifyDefaultAlertListener
                    )
                }
            }
        }
    } catch (error: Throwable) {
        // Any exception from the call or from the dialogs is swallowed. It is reported only when
        // isReportable is true.
        if (isReportable) CrashLogger.report(error)
    } finally {
        // This runs on every path, so the loading view is hidden even while a dialog is still
        // open.
        fragment.getLoadingView().hide()
    }
}
