/*
 * Loads the address book list into addressBooks. On failure the previous value stays, and the
 * error is logged only when error is true.
 */
package retail.delivery

import logging.CrashLogger

internal class FetchAddressBooksCoroutine(
    private val viewModel: RetailStoreDeliveryViewModel,
    private val error: Boolean,
) {
    suspend operator fun invoke() {
        try {
            viewModel.addressBooks.value = viewModel.repository.getAddressBooks()
        } catch (e: Throwable) {
            if (error) {
                CrashLogger.log(e)
            }
        }
    }
}
