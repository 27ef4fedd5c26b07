/*
 * Builds the coupon list for a shop page and collects single coupons for the member.
 * fetchCouponList loads all coupons and, when the user is logged in, the member's held coupons in
 * parallel. It drops the held coupons, filters first-download coupons by stored flags, checks
 * availability for each remaining coupon concurrently, and sorts the entries into four ordered
 * groups. Each fetch replaces the raw coupons and the sorted entries. collectCoupon looks coupons
 * up in the raw list, so a fetch must finish before collecting.
 */
package app.coupon.list

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponDurationType
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.retrofit.ResponseExtractor

import app.webapi.CouponApiClient
import app.webapi.WebApiClient
import app.config.AppConfig
import app.startup.MemberPreferences

import kotlinx.coroutines.Dispatchers
import deeplink.createScope

import app.preference.PromotionSharePreferenceHelper

import app.coupon.model.CouponListResult
import app.coupon.model.CouponEntry
import app.coupon.model.CouponErrorState

import app.api.ApiReturnCode

import app.coupon.helper.RequestThrottle
import app.coupon.paging.CouponPager
import app.coupon.helper.CouponGrouper
import app.coupon.helper.CouponDisplayHelper

import security.LoginChecker

import coupon.filter.model.CouponListQuery2

import cardutils.CardUtils

import java.util.ArrayList

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

@StabilityInferred(parameters = 0)
class CouponListRepo(private val context: Context) {

    /**
     * IO-dispatched scope that runs the two list requests and the per-coupon availability checks.
     */
    private val scope = createScope(Dispatchers.IO)

    private val requestThrottle = RequestThrottle(50)

    /**
     * Raw coupons from the last fetchCouponList. findCouponById, and so collectCoupon, read only
     * from here, so it is empty until a fetch completes.
     */
    private val coupons = mutableListOf<Coupon>()
    /**
     * Sorted entries from the last fetch, cleared and refilled at its end.
     */
    val couponItems = mutableListOf<CouponEntry>()
    /**
     * Cache for getMemberTierId. Null means not yet fetched, and once set it is never reset.
     */
    private var memberTierId: Long? = null

    private val memberTierService = WebApiClient
    val couponApi = CouponApiClient
    val sessionManager = AppConfig
    private val idManager = MemberPreferences()
    private val couponLocalStore = FirebaseAnalyticsHelper(context)
    private val couponPreferences = PromotionSharePreferenceHelper(context)
    val couponGrouper = CouponGrouper(context)
    val couponDisplayHelper = CouponDisplayHelper(context)



    suspend fun fetchCouponList(query: CouponListQuery2): List<CouponEntry> {
        // Both requests start before either is awaited, so they run at the same time, each through
        // requestThrottle.
        val cachedCoupons = scope.async {
            requestThrottle.execute {
                fetchCouponListInternal(CouponPager.Page(), query)
            }
        }
        val memberCouponList = scope.async {
            // A logged-out user yields null, which the ownership loop below treats as holding
            // nothing.
            if (!LoginChecker.isLoggedIn()) null else {
                requestThrottle.execute {
                    fetchMemberCouponList(CouponPager.Page(), query)
                }
            }
        }
        val couponList = cachedCoupons.await()
        // Replaced before filtering, so coupons keeps every fetched coupon, including those hidden
        // below.
        coupons.clear()
        coupons.addAll(couponList)

        // Leave out the coupons the member already holds
        val memberCoupons = memberCouponList.await()
        // Pairs each held coupon with each fetched one by couponId. Duplicates here do no harm,
        // since removeAll drops every element found in the collection.
        val ownedCoupons = ArrayList<Coupon>()
        memberCoupons?.forEach { memberCoupon ->
            couponList.forEach { coupon ->
                if (memberCoupon.couponId == coupon.couponId) {
                    ownedCoupons.add(coupon)
                }
            }
        }
        val mergedCoupons = couponList.toMutableList()
        mergedCoupons.removeAll(ownedCoupons)

        // Read once before the async blocks so every availability check uses the same tier id.
        val tierId = getMemberTierId()
        val list = mergedCoupons.mapNotNull { coupon ->
            val couponId = coupon.couponId
            val couponType = coupon.couponType
            val inMemberTier = coupon.memberTierList ?: emptyList()
            // Coupons missing an id or a type are dropped, since the availability call needs both.
            if (couponId == null || couponType == null) {
                return@mapNotNull null
            }
            if (coupon.actType == CouponActType.FirstDownload) {
                // A first-download coupon is listed only while one of its kind can still be collected
                val firstDownloadType = coupon.couponType
                // A Store coupon shows only if first download is still available and the store
                // flag is not yet collected. Any other type needs the online flag instead. Either
                // flag hides only coupons of its own side.
                val canShow = couponPreferences.isFirstDownloadAvailable() &&
                    (firstDownloadType != CouponType.Store || !couponPreferences.isStoreFirstDownloadCollected()) &&
                    (firstDownloadType == CouponType.Store || !couponPreferences.isOnlineFirstDownloadCollected())
                if (!canShow) {
                    return@mapNotNull null
                }
            }
            // One request per coupon, all launched before awaitAll, which returns the entries in
            // mergedCoupons order.
            scope.async {
                val getCouponAvailabilityData = couponApi.getCouponAvailability(
                    sessionManager.getShopId(),
                    couponId,
                    couponType
                )
                // A null availability result counts as unavailable.
                val isAvailable = getCouponAvailabilityData.data ?: false
                // Logged-out users and coupons without a tier list count as in tier. Otherwise the
                // member's tier id must appear in the list.
                val isInMemberTier = if (!LoginChecker.isLoggedIn() || inMemberTier.isEmpty()) {
                    true
                } else {
                    inMemberTier.any { it.id == tierId }
                }

                CouponEntry(
                    coupon = coupon,
                    isInMemberTier = isInMemberTier,
                    isAvailable = isAvailable,
                )
            }
        }.awaitAll()
        val useableSoonCoupon = ArrayList<CouponEntry>()
        val nonUseableCoupon = ArrayList<CouponEntry>()
        val peopleLimitCoupon = ArrayList<CouponEntry>()
        val sameGroupCoupons = ArrayList<CouponEntry>()
        list.forEach {
            // Branches are tried in order, so a coupon with sort below 100 goes first whatever its
            // availability. A null sort counts as Int.MAX_VALUE. For example, sort 5 lands here,
            // while sort 100 or null falls through to the later checks.
            when {
                (it.coupon.sort ?: Int.MAX_VALUE) < 100 -> {
                    useableSoonCoupon.add(it)
                }
                it.isAvailable && !it.isInMemberTier -> {
                    peopleLimitCoupon.add(it)
                }
                !it.isAvailable -> {
                    sameGroupCoupons.add(it)
                }
                else -> {
                    nonUseableCoupon.add(it)
                }
            }
        }
        // Final order: low sort, then available and in tier, then available but outside the tier,
        // then unavailable. Each group keeps the awaited order.
        val result = mutableListOf<CouponEntry>().apply {
            addAll(useableSoonCoupon)
            addAll(nonUseableCoupon)
            addAll(peopleLimitCoupon)
            addAll(sameGroupCoupons)
        }
        couponItems.clear()
        couponItems.addAll(result)
        return result
    }

    suspend fun collectCoupon(couponId: Long): CouponListResult {
        // Null when fetchCouponList has not run or did not return this id. In that case couponType
        // stays null, the non-first-download call runs, and all dates fall back to 0.
        val coupon = findCouponById(couponId)
        val couponType = coupon?.couponType
        var eCouponSlaveId: Long? = null
        val errorViewState: CouponErrorState
        // First-download coupons use their own endpoint and map more result codes.
        if (coupon?.actType == CouponActType.FirstDownload) {
            val result = couponApi.setMemberFirstDownloadECouponByECouponId(
                memberCampaignId = couponId,
                shopId = sessionManager.getShopId().toString()
            )
            errorViewState = when (ApiReturnCode.from(result.returnCode)) {
                ApiReturnCode.API0001 -> {
                    // 領取成功
                    couponPreferences.setFirstDownloadCollected()
                    CouponErrorState.CouponGiftInfo(result.message ?: "", couponType, couponId, 0L, 0L)
                }
                // API0002 and unknown codes both surface the server message, which is empty when
                // the server sends none.
                ApiReturnCode.API0002 -> CouponErrorState.CouponErrorMessage(result.message ?: "")
                // Times missing from the response default to 0.
                ApiReturnCode.API0003 -> {
                    // 不在折價券可領取的期間內
                    CouponErrorState.CouponTimeRange(
                        firstDownloadDateTime = result.data?.firstDownloadDateTime?.timeLong
                            ?: 0L,
                        startDateTime = result.data?.startDateTime?.timeLong
                            ?: 0L,
                        endDateTime = result.data?.endDateTime?.timeLong
                            ?: 0L,
                    )
                }
                ApiReturnCode.API2001 -> {
                    // 已領取過首次下載的折價券
                    CouponErrorState.CouponTakenRange(
                        firstDownloadDateTime = result.data?.firstDownloadDateTime?.timeLong
                            ?: 0L,
                        takenDateTime = result.data?.takenDateTime?.timeLong
                            ?: 0L
                    )
                }
                else -> {
                    CouponErrorState.CouponErrorMessage(result.message ?: "")
                }
            }
        } else {
            val result = couponApi.setMemberECouponByECouponId(
                memberCampaignId = couponId,
                isCityHermes = idManager.guid,
                shopId = sessionManager.getShopId(),
                memberId = couponType?.toLegacyCouponTypeString() ?: "",
            )
            // Read before the return code is checked, so the result carries the slave id even when
            // collecting fails.
            eCouponSlaveId = result.memberCouponSetupItem?.eCouponSlaveId
            errorViewState = if (ApiReturnCode.from(result.returnCode) != ApiReturnCode.API0001) {
                CouponErrorState.CouponErrorMessage(result.message ?: "")
            } else {
                CouponErrorState.CouponGiftInfo(
                    result.message ?: "",
                    couponType,
                    couponId,
                    eCouponSlaveId ?: 0L,
                    result.memberCouponSetupItem?.usingStartDateTime?.timeLong ?: 0L
                )
            }
        }
        // Relative-duration coupons take their dates from the member's own coupon, looked up after
        // the collect call whatever its outcome. Other coupons use the dates on the listed coupon.
        val (usingStartDateTime, usingEndDateTime) = if (coupon?.durationType == CouponDurationType.Relative && couponType != null) {
            val memberInfo = fetchSingleMemberCoupon(couponId, couponType)
            Pair(
                memberInfo?.usingStartDateTime?.timeLong ?: 0L,
                memberInfo?.usingEndDateTime?.timeLong ?: 0L
            )
        } else {
            Pair(
                coupon?.usingStartDateTime?.timeLong ?: 0L,
                coupon?.usingEndDateTime?.timeLong ?: 0L
            )
        }

        return CouponListResult(
            errorState = errorViewState,
            couponId = coupon?.couponId ?: 0L,
            eCouponSlaveId = eCouponSlaveId ?: 0L,
            usingStartDateTime = usingStartDateTime,
            usingEndDateTime = usingEndDateTime
        )
    }

    /**
     * Linear search of the last fetched list, returning the first match or null.
     */
    fun findCouponById(couponId: Long): Coupon? {
        return coupons.firstOrNull { it.couponId == couponId }
    }

    /**
     * Returns the cached id if set. Otherwise a logged-in member gets the card id from the tier
     * service (0 when absent), and a logged-out user gets 0. Either value is cached, so a later
     * login still sees 0 from this instance.
     */
    suspend fun getMemberTierId(): Long {
        if (memberTierId != null) {
            return memberTierId!!
        }
        return if (LoginChecker.isLoggedIn()) {
            val memberTierResponse = memberTierService.getCrmMemberTier2(
                sessionManager.getShopId()
            )
            val result = ResponseExtractor.extract(memberTierResponse)
            memberTierId = result.Data?.MemberCardId ?: 0L
            memberTierId!!
        } else {
            memberTierId = 0L
            0L
        }
    }

    /**
     * Requests a single record, filtered by this coupon id and type and sorted by nearest using
     * date.
     */
    suspend fun fetchSingleMemberCoupon(couponId: Long, couponType: CouponType): MemberCoupon? {
        // 以 couponId 向後端取得折效日
        val getGiftActivitiesMemberCouponListData = couponApi.getMemberCouponList(
            shopId = sessionManager.getShopId(),
            isShowLimit = 0,
            pageIndex = 0,
            pageSize = 1,
            couponType = couponType,
            memberCampaignId = couponId,
            channel = CouponChannel.All,
            memberId = sessionManager.getMemberId(),
            sort = CouponSort.UsingCloseToFar,
            tagIds = CardUtils.listOf(couponId)
        )
        // Null when the response has no data, no list, or an empty list.
        return getGiftActivitiesMemberCouponListData.data?.list?.getOrNull(0)
    }
}
