/*
 * Removes an address book entry. When the return code maps to API0001 it posts removeSuccess with
 * the same addressId; otherwise it posts the API's message, wrapped in CmsProductViewHolderBase,
 * to toastMessage. Exceptions are logged only when error is true.
 */
package retail.delivery

import app.api.ApiReturnCode
import logging.CrashLogger

internal class RemoveAddressBookCoroutine(
    private val viewModel: RetailStoreDeliveryViewModel,
    private val error: Boolean,
    private val addressId: Long,
) {

    suspend operator fun invoke() {
        try {
            val it = viewModel.repository.removeAddressBook(addressId)
            if (ApiReturnCode.from(it.returnCode) == ApiReturnCode.API0001) {
                viewModel.removeSuccess.postValue(RemoveAddressBookSuccess(addressId))
            } else {
                viewModel.toastMessage.postValue(CmsProductViewHolderBase(it.message))
            }
        } catch (e: Throwable) {
            if (error) {
                CrashLogger.log(e)
            }
        }
    }
}
