/*
 * Handles the install and cancel buttons of the PXPay-not-installed view; both end by dismissing
 * the dialog.
 */
package com.torlanix.px

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import app.thirdparty.AppType
import pxpay.PXPayNotInstallView

class PXPayNotInstallListener(val context: Context, val fragment: PXPayNotInstallDialogFragment) :
    PXPayNotInstallView.Listener {

    override fun onInstallClick() {
        AppConfig
            .appInfoProvider
            .findByEnum(AppType.PXPay)
            ?.marketId
            ?.let {
                Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("market://details?id=$it")
                }
            }?.also {
                context.startActivity(it)
            }
        fragment.dismiss()
    }

    override fun onCancelClick() {
        fragment.dismiss()
    }
}
