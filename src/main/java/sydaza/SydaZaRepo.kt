/*
 * Loads promotion-engine data for the configured shop and turns gift rules into display items.
 * fetchSalePageList runs its request on the IO dispatcher, and fetchPromoteSalePageListByGroups
 * calls it once per group in sequence. fetchPromotionEngineDetail first checks the user's scopes
 * to obtain a member card id. buildGiftRuleItems needs context assigned beforehand, and
 * PriceFormatHelper initialised for monetary rules.
 */
package sydaza

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiReturnCode
import app.config.AppConfig
import app.res.R
import app.webapi.WebApiClient
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.ApiResponseHelper
import giftrule.GiftRuleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import price.PriceFormat
import price.PriceFormatHelper
import pricing.getDecimal
import pricing.toCurrencyConfig
import com.torlanix.retrofit.apiservice.CdnServiceKt as PromotionApiService
import salepage.SalePageItem as SalePageRequest
import locale.InstanceConfig
import java.math.BigDecimal
import java.text.DecimalFormat

class SydaZaRepo {
    /**
     * Must be assigned before buildGiftRuleItems, which returns an empty list while this is null.
     */
    var context: Context? = null
    var sharedPreferences: SharedPreferences? = null
    var apiService: PromotionApiService? = null
    var currencyInfo: InstanceConfig? = null
    suspend fun fetchSalePageList(
        presenterPromotionId: Int,
        promoteItemId: Int,
        page: Int,
        pageSize: Int,
        sc: String,
    ): PromotionEngineSalePageList {
        val shopId = AppConfig.getShopId()
        // The shop id is read on the caller's thread, and only the web request moves to the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            WebApiClient.getPromotionEngineSalePageList(
                shopId,
                presenterPromotionId,
                promoteItemId,
                page,
                pageSize,
                sc,
            )
        }
    }
    suspend fun fetchPromoteSalePageListByGroups(
        presenterPromotionId: Int,
        promoteItemId: Int,
        page: Int,
        pageSize: Int,
        groups: List<PromotionEngineGroup>,
    ): HashMap<String, PromotionEngineSalePageList> {
        val hashMap = HashMap<String, PromotionEngineSalePageList>()
        // Requests run one after another; each group's tagId is sent as sc and used as the key, so
        // groups sharing a tagId keep only the last result.
        for (group in groups) {
            hashMap[group.tagId] =
                fetchSalePageList(presenterPromotionId, promoteItemId, page, pageSize, group.tagId)
        }
        return hashMap
    }

    suspend fun fetchPromotionEngineDetail(promotionId: Int): PromotionEngineDetail {
        val shopId: Int = AppConfig.getShopId()
        // These calls are not wrapped in withContext here, so they run on the caller's dispatcher.
        val responseBody = WebApiClient
            .checkMatchedUserScopes(shopId, promotionId)
        // The member card id falls back to 0 unless the scope check returns API0001 with data
        // holding a non-null memberCardId.
        val memberCardId = if (ApiReturnCode.API0001.name == responseBody.returnCode) {
            val it = responseBody.data
            if (it != null) {
                it.memberCardId ?: 0L
            } else {
                0L
            }
        } else {
            0L
        }
        return WebApiClient
            .getPromotionEngineDetail(
                AppConfig.getShopId(),
                promotionId,
                AppConfig.appId,
                "AndroidApp",
                memberCardId
            )
    }

    suspend fun fetchSalePageV2Info(salePageRequest: SalePageRequest): SalePageV2Info {
        // Only the sale page id of the request's item is sent, and ApiResponseHelper.unwrap turns
        // the raw response into SalePageV2Info.
        return ApiResponseHelper.unwrap(
            WebApiClient.webCdnService.getSalePageV2Info(
                AppConfig.getShopId(),
                salePageRequest.item.salePageId.toString(),
                AppConfig.appId,
                "AndroidApp",
                true,
                null
            )
        )
    }

    /**
     * The last three flags mark list position: more than one rule, not first, not last; with three
     * rules the first gets true, false, true and the middle one gets true, true, true.
     */
    fun buildGiftRuleItems(
        rules: List<PromotionEngineDetailGiftRule>?,
        typeEnum: PromotionEngineTypeEnum?,
    ): List<GiftRuleItem> {
        val ctx = context ?: return listOf()
        // A null rules list also yields an empty list; otherwise each rule maps to one
        // GiftRuleItem in order.
        return rules
            ?.mapIndexed { index: Int, promotionEngineDetailGiftRule: PromotionEngineDetailGiftRule ->
                GiftRuleItem(
                    promotionEngineDetailGiftRule.promotionTag ?: "",
                    when (typeEnum) {
                        PromotionEngineTypeEnum.MonetaryThreshold -> {
                            // A missing reachPrice is shown as zero, and the amount is multiplied
                            // by the currency decimal before formatting, so 500 with a decimal of
                            // 1 formats as 500.
                            val reachPrice: BigDecimal = promotionEngineDetailGiftRule.reachPrice
                                ?: BigDecimal.ZERO
                            val priceFormat = PriceFormat(
                                checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }.instanceConfig.currencyInfo.toCurrencyConfig()
                            )
                            // Both lookups throw IllegalStateException if PriceFormatHelper was
                            // never initialised.
                            val instanceConfig = checkNotNull(PriceFormatHelper.instance) {
                                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                            }.instanceConfig
                            val decimal = instanceConfig.getDecimal(instanceConfig.currencyInfo)
                            // Formats with a copy so the shared formatter is left untouched.
                            val price = (priceFormat.decimalFormat.clone() as DecimalFormat)
                                .format(reachPrice.multiply(decimal))
                            ctx.getString(
                                R.string.promotion_detail_rules_gift_reach_price,
                                price
                            )
                        }

                        // Piece thresholds show reachPiece as text; any other or null type leaves
                        // the threshold text empty.
                        PromotionEngineTypeEnum.AmountThreshold -> {
                            ctx.getString(
                                R.string.promotion_detail_rules_gift_reach_piece,
                                promotionEngineDetailGiftRule.reachPiece.toString()
                            )
                        }
                        else -> ""
                    },
                    ctx.getString(
                        R.string.promotion_detail_rules_gift_qty,
                        promotionEngineDetailGiftRule.qty.toString()
                    ),
                    promotionEngineDetailGiftRule.picUrl ?: "",
                    promotionEngineDetailGiftRule.isMultiplePic ?: false,
                    rules.size != 1,
                    index != 0,
                    index != rules.lastIndex
                )
            }
            ?: listOf()
    }
}
