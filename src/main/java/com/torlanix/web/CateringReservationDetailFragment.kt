/*
 * Builds a catering reservation form URL from the configured domain and three arguments, then
 * hands it to the base web fragment.
 */
package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.CateringReservationDetailArgs
import app.config.AppConfig
import navargs.LazyArgs

class CateringReservationDetailFragment : WebViewWithControlsFragment() {

    val argsLazy = LazyArgs(CateringReservationDetailArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val domain = AppConfig.officialShopSecret
        val customForm = args.customForm
        val brandId = args.brand
        val branchId = args.shop
        // For customForm F1, brand 3 and shop 7, the path ends in /F1?brandId=3&branchId=7; the
        // values are inserted without URL encoding.
        url = "https://$domain/catalog/inlineWrapper/CateringReservation/$customForm?brandId=$brandId&branchId=$branchId"
        super.onCreate(savedInstanceState)
    }

    /**
     * Each read goes through argsLazy, which throws if the fragment has no arguments.
     */
    val args: CateringReservationDetailArgs
        get() = argsLazy.value
}
