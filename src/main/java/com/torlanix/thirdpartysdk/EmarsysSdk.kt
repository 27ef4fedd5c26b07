package com.torlanix.thirdpartysdk

/** The Emarsys SDK's set-up: on only with the shop's Emarsys merchant, which this tree's data has none of. */
object EmarsysSdk {
    class Config(val merchantId: String?)

    private var config: Config? = null

    @JvmStatic
    fun isEnabled(): Boolean = config != null

    @JvmStatic
    fun getConfig(): Config? = config
}
