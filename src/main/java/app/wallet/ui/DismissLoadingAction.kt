package app.wallet.ui

/**
 * Clears the loading flag, and triggers the callback.
 */
class DismissLoadingAction(
    private val viewModel: WalletViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Cleared before onDone, so the callback already sees loading as false.
        viewModel.isLoading.value = false
        onDone()
    }
}
