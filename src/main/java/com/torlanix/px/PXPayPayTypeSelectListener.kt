/*
 * Maps each PXPayPayTypeSelectView callback to dismissing the dialog. Item, cancel and close
 * clicks all behave the same and pass on no selection.
 */
package com.torlanix.px

import pxpay.PXPayPayTypeSelectView

class PXPayPayTypeSelectListener(val fragment: PXPayPayTypeSelectDialogFragment) :
    PXPayPayTypeSelectView.Listener {

    override fun onItemClick() {
        fragment.dismiss()
    }

    override fun onCancelClick() {
        fragment.dismiss()
    }

    override fun onCloseClick() {
        fragment.dismiss()
    }
}
