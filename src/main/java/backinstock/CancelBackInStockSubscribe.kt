/*
 * Cancels one back-in-stock subscription through a GraphQL mutation and reflects the outcome in
 * the view model. The request runs on the IO dispatcher through the persisted-query or plain
 * client. The results are collected in the caller's context, where the LiveData.value writes
 * expect the main thread. The reply message is mapped to a status; on success the selected item
 * and status are set, then the row is dropped from the cached list and the count reduced.
 */
package backinstock

import app.config.AppConfig
import app.graphql.handleFlowError
import app.graphql.toResponseData
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.trace.backinstock.BackInStockStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun BackInStockViewModel.cancelBackInStockSubscribe(subscription: BackInStockInfo) {
    val mutation = Android_backInStockListCancelMutation(
        shopId = AppConfig.getShopId(),
        salePageId = subscription.salePageId.toString(),
        saleProduceSkuId = subscription.skuId.toString(),
        memberId = this.repository.repository.code
    )
    // 依設定選擇是否走 persisted query 的 client
    val response = if (AppConfig.isBffPersistedQueryEnabled()) {
        CdnClientHolder.bffPersistedQueryClient.mutate(mutation).toFlow().flowOn(Dispatchers.IO).buffer()
    } else {
        CdnClientHolder.bffClient.mutate(mutation).toFlow().flowOn(Dispatchers.IO).buffer()
    }
    response.toResponseData().handleFlowError()
        .catch {
            // Any upstream request or response error ends as FAIL, and the cached list is left as
            // it was.
            this@cancelBackInStockSubscribe.status.value = BackInStockStatus.FAIL
        }.collect {
            val message = it.deleteBackInStock?.message
            // Compares the reply message with each status's msg ignoring case; a message matching
            // none of them is treated as FAIL.
            val result = BackInStockStatus.values().firstOrNull { entry ->
                entry.msg.equals(message, ignoreCase = true)
            } ?: BackInStockStatus.FAIL
            when (result) {
                BackInStockStatus.SUCCESS -> {
                    this.selectedItem.value = subscription
                    this.status.value = BackInStockStatus.SUCCESS
                    val wrapper = this.backInStockList.value
                    val updatedItems = wrapper?.backInStockList?.toMutableList()
                    // Edits only an existing, non-empty list with a positive count, so the count
                    // cannot go below zero; for example 3 rows with count 3 become 2 rows with
                    // count 2.
                    if (wrapper != null && updatedItems?.isNotEmpty() == true && wrapper.totalSubscribedCount > 0) {
                        // Removes the first row equal to subscription; if no row is equal, the
                        // rows stay but the count on the next line still drops by one.
                        updatedItems.remove(subscription)
                        this.backInStockList.value = BackInStockWrapper(updatedItems.toList(), wrapper.totalSubscribedCount - 1)
                    }
                }
                else -> {
                    this.status.value = BackInStockStatus.FAIL
                }
            }
        }
}
