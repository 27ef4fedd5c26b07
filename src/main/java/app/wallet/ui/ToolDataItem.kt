package app.wallet.ui

import com.garravio.sdk.wallet.WalletNavigationTarget

/** Data class for tool item configuration */
data class ToolDataItem(
    val drawableInt: Int,
    val titleId: Int,
    val type: WalletNavigationTarget
)
