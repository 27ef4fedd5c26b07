/*
 * Suspending callable that fetches the theme through the repository's client service.
 */
package app.wallet.ui

internal class ThemeLoader(private val repo: WalletRepo) {

    suspend operator fun invoke() = repo.client.service.getTheme()
}
