/*
 * Suspends until the repository client's service returns the settings.
 */
package app.wallet.ui

class WalletRepoSettingsCoroutine(private val repo: WalletRepo) {
    suspend operator fun invoke() = repo.client.service.getSettings()
}
