/*
 * Coupon data access for one shop. Each method forwards to CouponService, the GraphQL client or
 * the O2O client, then turns the raw reply into app types with a mapper. shopId comes from the
 * constructor, while storeId is read once from AppConfig when the repo is built. The point-list
 * path runs both ways between the classes: getECouponPointList hands this repo to
 * ECouponPointListMapper, which reads mCouponManager back from it to work out each coupon's
 * exchange status.
 */
package app.coupon

import app.exchange.ExchangeResultMapper

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.graphql.api.coupon.CouponListPageQuery
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponManager
import app.config.AppConfig
import app.config.CouponType2
import app.webapi.O2OApiClient
import app.webapi.query as apolloCall
import app.startup.MemberPreferences
import app.startup.MemberECouponStatusListMapper
import app.startup.CardNumberFormatter
import app.preference.PromotionSharePreferenceHelper
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import app.exchange.ExchangeResult
import app.point.PointListResult

class CouponMainRepo(
    val mCouponManager: CouponManager,
    private val mPromotionSharePreferenceHelper: PromotionSharePreferenceHelper,
    val couponService: CouponService,
    val shopId: Int,
    private val mIdManager: MemberPreferences
) {
    /**
     * Read only at construction, so a later change in AppConfig does not reach the service calls
     * below that pass storeId.
     */
    private val storeId: Int = AppConfig.getStoreId()
    private var loaded = false

    /**
     * Exchanges points for the coupon through CouponService and maps each reply with
     * ExchangeResultMapper; the nullable arguments are passed through as given.
     */
    fun exchangeCoupon(eCouponId: Long, slaveId: Int?, code: String?, codeType: String?, codeValue: String?): Flowable<ExchangeResult> =
        couponService.exchangePoint(shopId, eCouponId, slaveId, code, codeType, codeValue)
            .map(ExchangeResultMapper.instance)

    /**
     * Runs the Apollo call on the IO dispatcher and yields null when the response or its data is
     * null; the query takes the shop id from AppConfig, not the shopId given to this repo.
     */
    suspend fun getAllMelreVioList(): CouponListPageQuery.Data? {
        val query = CouponListPageQuery(AppConfig.getShopId())
        return withContext(Dispatchers.IO) { apolloCall(query) }?.data
    }

    val promotionSharePreferenceHelper get() = mPromotionSharePreferenceHelper

    /** The member's id, whose copies of a coupon are asked for. */
    val memberId get() = mIdManager.id

    /**
     * single(ECouponDetail()) turns the stream into a Single: an upstream that completes empty
     * yields a blank ECouponDetail, while an exception from ECouponDetailSlaveMapper still reaches
     * the subscriber as an error.
     */
    fun getCouponDetail(eCouponId: Long, slaveId: Long): Single<ECouponDetail> =
        couponService.getECouponDetail(eCouponId, slaveId, storeId)
            .map(ECouponDetailSlaveMapper(slaveId))
            .single(ECouponDetail())

    fun getMemberECouponStatusList(
        memberId: Long,
        eCouponId: Long,
        eCouponType: CouponType2
    ): Single<ECouponMemberECouponStatusList> {
        // The member id is sent as a string, and an empty upstream falls back to the shared
        // defaultMemberStatusList.
        return couponService.getMemberECouponStatusList(
            memberId.toString(),
            eCouponId,
            "0",
            storeId,
            eCouponType.value,
            shopId
        )
            .map(MemberECouponStatusListMapper.instance)
            .single(defaultMemberStatusList)
    }

    /** The member's point balance and the shop's point-exchange coupons, each with its exchange status. */
    fun getECouponPointList(): Flowable<PointListResult> =
        Flowable.zip(
            couponService.getTotalBalancePoint(shopId),
            couponService.getECouponPointList(shopId),
            ECouponPointListMapper(this)
        )

    /**
     * Suspends on the service call and returns the response body, or null when no response comes
     * back.
     */
    suspend fun getMyMelreVioList(page: Int) = O2OApiClient.api2Service.getMyCoupon(page)?.body()

    fun downloadECoupon(
        eCouponId: Long,
        isFirstDownload: Boolean,
        requestCouponType: CouponType2
    ): Flowable<String?> {
        // A first download goes through the first-download endpoint and maps its reply with
        // ToMessage; later downloads also send storeId and the coupon type's value and map with
        // CardNumberFormatter.
        return if (isFirstDownload) {
            couponService
                .setMemberFirstDownloadECouponByECouponId(eCouponId, mIdManager.id)
                .map(ToMessage(this, 2))
        } else {
            couponService.downloadECoupon(
                eCouponId,
                mIdManager.id,
                storeId,
                requestCouponType.value
            )
                .map(CardNumberFormatter.instance)
        }
    }

    fun joinCouponIds(list: List<ECouponListItem>): String {
        val couponIds: MutableList<Any> = ArrayList()
        for (item in list) {
            couponIds.add(item.ECouponId)
        }
        // Strips the brackets and the space after each comma from List.toString(): ids 3, 7, 12
        // give "[3, 7, 12]" and then "3,7,12"; an empty list gives an empty string.
        return couponIds.toString().replace("[", "").replace("]", "").replace(", ", ",")
    }

    /**
     * Single shared instances, so every fallback emission hands out the same object and a change
     * made to it is seen by every later caller.
     */
    companion object {
        val defaultStatusList: ECouponStatusList = ECouponStatusList()
        val defaultMemberStatusList: ECouponMemberECouponStatusList =
            ECouponMemberECouponStatusList()
    }
}
