/*
 * Fetches pending payments for a possibly null user id through the repository's service client.
 */
package app.wallet.ui

internal class GetPendingPaymentsCoroutine(private val repo: WalletRepo, private val userId: String?) {
    suspend fun invoke () = repo.client.service.getPendingPayments(userId)
}
