/*
 * Loads an invoice detail URL from the arguments and sets both the displayed title and pageTitle
 * to the invoice detail string.
 */
package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import navargs.LazyArgs
import res.R.string as StringRes2

class MyInvoiceDetailFragment : WebViewWithControlsFragment() {
    val argsLazy = LazyArgs(MyInvoiceDetailFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = argsLazy.value.url
        // The same localized string is used for the visible title and the stored pageTitle.
        getString(StringRes2.actionbar_title_invoice_detail).let {
            updateTitle(it)
            pageTitle = it
        }
    }
}
