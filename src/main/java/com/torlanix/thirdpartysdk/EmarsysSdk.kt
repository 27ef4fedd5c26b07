package com.torlanix.thirdpartysdk

import analytics.Analytics
import analytics.EmarsysEventUtils
import android.app.Application
import com.torlanix.R

/** The Emarsys SDK's set-up: on with the app's Emarsys merchant (string emarsys_merchant_id), off without one. */
object EmarsysSdk {
    class Config(val merchantId: String?)

    private var config: Config? = null

    @JvmStatic
    fun isEnabled(): Boolean = config != null

    @JvmStatic
    fun getConfig(): Config? = config

    /** Keeps the merchant and hands [Analytics] the Emarsys tracker that the web cart's bridge sends to. */
    @JvmStatic
    fun init(application: Application) {
        config = application.getString(R.string.emarsys_merchant_id).takeIf { it.isNotEmpty() }?.let(::Config)
        Analytics.getInstance().emarsysEventUtils = if (config != null) EmarsysEventUtils() else null
    }
}
