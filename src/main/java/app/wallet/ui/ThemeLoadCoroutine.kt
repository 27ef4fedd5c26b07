/*
 * Loads the theme through ThemeLoader and stores a success in statusData.
 */
package app.wallet.ui

internal suspend fun WalletActivityViewModel.getTheme() {

    handleResult(result(ThemeLoader(repo)::invoke), onSuccess = { statusData.value = it })

}
