/*
 * Dialog fragment telling the user that PXPay is not installed. Its content is a
 * PXPayNotInstallView whose listener either opens the store page or just dismisses this dialog.
 * Each onCreateView logs a screen to analytics before handing off to the base class.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.startup.R.string as StringRes
import analytics.Analytics
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import pxpay.PXPayNotInstallView

class PXPayNotInstallDialogFragment : CustomViewDialogFragment() {

    /**
     * The view is built on first read and then cached. Reading it before the fragment has a
     * context throws NullPointerException.
     */
    override val customView: View by lazy {
        (context ?: throw NullPointerException(
            "Context is null, you should not use customView before fragment can get context"
        )).run {
            PXPayNotInstallView(this, PXPayNotInstallListener(this, this@PXPayNotInstallDialogFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The screen is tracked on every onCreateView, so a recreated dialog logs it again.
        Analytics.getTracker()
            .trackScreen(
                getString(StringRes.fa_pxpay_check_install_view_type),
                getString(StringRes.custom_view_pxpay_not_install_title),
                getString(StringRes.fa_pxpay_not_install_id),
                true
            )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun isCancelable(): Boolean = true
}
