package app.wallet.ui

import com.garravio.sdk.wallet.WalletNavigationTarget

/**
 * On invoke, passes the item's type, read at call time, to the navigation callback.
 */
class ResultCallbackLambda(
    private val function1: (WalletNavigationTarget) -> Unit,
    private val toolDataItem: ToolDataItem
) : () -> Unit {
    override fun invoke() {
        function1(toolDataItem.type)
    }
}
