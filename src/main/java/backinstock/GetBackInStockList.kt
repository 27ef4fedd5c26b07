/*
 * Loads the member's back-in-stock subscriptions and publishes them as a BackInStockWrapper. The
 * query goes to the persisted-query or plain client according to configuration and runs on the IO
 * dispatcher. Each response is turned into BackInStockInfo rows, skipping incomplete SKUs and
 * filling missing fields with defaults. The list is posted with postValue, while errors set status
 * to FAIL directly.
 */
package backinstock

import app.config.AppConfig
import app.config.StockStatus
import app.graphql.handleFlowError
import app.graphql.toResponseData
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.backinstock.Android_backInStockListQuery
import com.torlanix.trace.backinstock.BackInStockStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun BackInStockViewModel.getBackInStockList() {
    // The member id comes from the stored member code.
    val query = Android_backInStockListQuery(
        shopId = AppConfig.getShopId(),
        memberId = repository.repository.code
    )
    // 依設定選擇是否走 persisted query 的 client
    val response = if (AppConfig.isBffPersistedQueryEnabled()) {
        CdnClientHolder.bffPersistedQueryClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
    } else {
        CdnClientHolder.bffClient.query(query).toFlow().flowOn(Dispatchers.IO).buffer()
    }
    response.toResponseData().handleFlowError()
        .catch {
            // Upstream errors only set FAIL; the previously posted list stays.
            status.value = BackInStockStatus.FAIL
        }.collect {
            // Posts null when the response has no back-in-stock object, so observers see an absent
            // list rather than an empty one.
            backInStockList.postValue(
                it.backInStock?.let { backInStock ->
                    val itemList = mutableListOf<BackInStockInfo>()
                    // A missing SKU list yields a wrapper with an empty list and count 0. Null
                    // SKUs are skipped without notice, and so are SKUs whose sale page id or id is
                    // null or empty, or whose price is null.
                    backInStock.subscribedSku?.skuList?.forEach { item ->
                        item?.let { sku ->
                            sku.salePageId?.takeIf { salePageId -> salePageId.isNotEmpty() }
                                ?.also { salePageId ->
                                    sku.id?.takeIf { skuId -> skuId.isNotEmpty() && sku.price != null }
                                        ?.also { skuId ->
                                            with(sku) {
                                                // Both ids are parsed with toInt, so they must be
                                                // decimal strings in Int range. Absent text fields
                                                // become empty strings, and the image is the first
                                                // one or empty. isSoldOut defaults to true, and
                                                // pairs price and points default to zero.
                                                itemList.add(
                                                    BackInStockInfo(
                                                        salePageId = salePageId.toInt(),
                                                        saleProductSkuId = skuId.toInt(),
                                                        salePageCode = this.salePageCode ?: "",
                                                        salePageStatusDef = this.salePageStatusDef ?: "",
                                                        saleProductTitle = this.salePageTitle ?: "",
                                                        saleProductSkuName = this.propertyName ?: "",
                                                        saleProductImage = this.imageList?.firstOrNull() ?: "",
                                                        saleProductPrice = (this.price ?: 0.0).toBigDecimal(),
                                                        saleProductSuggestPrice = this.suggestPrice?.let { compareAtPrice ->
                                                            compareAtPrice.toBigDecimal()
                                                        },
                                                        backInStockSubscribedTime = this.subscribedTime,
                                                        isSoldOut = this.isSoldOut ?: true,
                                                        priceDisplayType = PriceDisplayType.from(this.priceDisplayType),
                                                        pairsPrice = (this.pairsPrice ?: 0.0).toBigDecimal(),
                                                        pairsPoint = this.pairsPoints ?: 0,
                                                        soldOutActionType = StockStatus.from(
                                                            this.soldOutActionType
                                                        ),
                                                        displayTags = DisplayTagGroup
                                                            .fromBff(this.displayTags?.mapNotNull { manualDisplayTag ->
                                                                manualDisplayTag?.fragments?.displayTag
                                                            })
                                                    )
                                                )
                                            }
                                        }
                                }
                        }
                    }
                    // The count is the number of kept rows, not a server total; for example, five
                    // SKUs with one lacking a price give a count of 4.
                    BackInStockWrapper(
                        backInStockList = itemList,
                        totalSubscribedCount = itemList.size
                    )
                }
            )
        }
}
