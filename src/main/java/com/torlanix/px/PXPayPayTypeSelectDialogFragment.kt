/*
 * Dialog fragment showing a PXPayPayTypeSelectView whose listener dismisses it on any button. It
 * logs a screen to analytics each time its view is created and reports itself as cancelable.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.startup.R.string as StringRes
import analytics.Analytics
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import pxpay.PXPayPayTypeSelectView

class PXPayPayTypeSelectDialogFragment : CustomViewDialogFragment() {

    /**
     * The view is built once on first read; reading it before the fragment has a context throws
     * NullPointerException. The listener holds this fragment so its callbacks can dismiss it.
     */
    override val customView: View by lazy {
        (context ?: throw NullPointerException(
            "Context is null, you should not use customView before fragment can get context"
        )).run {
            PXPayPayTypeSelectView(this, PXPayPayTypeSelectListener(this@PXPayPayTypeSelectDialogFragment))
        }
    }

    /**
     * The screen is logged before super.onCreateView runs, using the same view type string as the
     * not-installed dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.getTracker()
            .trackScreen(
                getString(StringRes.fa_pxpay_check_install_view_type),
                getString(StringRes.costum_view_pxpay_pay_type_close_title),
                getString(StringRes.fa_pxpay_type_select_id),
                true
            )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun isCancelable(): Boolean = true
}
