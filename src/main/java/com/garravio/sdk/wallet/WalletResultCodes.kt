package com.garravio.sdk.wallet

/** The result code shared by the wallet's launchers. */
object WalletResultCodes {
    @JvmField
    var code: Int = 0
}
