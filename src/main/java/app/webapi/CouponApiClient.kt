/*
 * Forwards coupon and campaign calls to the shared couponService and returns each response's body
 * through requireBody. Every method reads the same couponService field, so it must be assigned
 * before any call. Most methods only rename or reorder arguments. Some first turn the CouponType,
 * CouponChannel and CouponSort enums into their value fields, and getMemberCouponList packs its
 * arguments into a MemberCouponRequest body. Each method is a suspend function, so it must run
 * inside a coroutine.
 */
package app.webapi

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCouponRequest
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.requireBody

@StabilityInferred(parameters = 0)
object CouponApiClient {

    /**
     * Must be assigned before the first call to any method here; reading a lateinit property that
     * is still unset throws UninitializedPropertyAccessException.
     */
    lateinit var couponService: ECouponServiceKt

    /**
     * Arguments are passed by position rather than by name, so their order here must match the
     * order of the service method's parameters.
     */
    suspend fun getCampaignUsingBarcode(
        branding: String,
        shopId: Int,
        memberCampaignId: Long,
        memberId: Long,
        isUserForceLogout: Int,
        isMember: Boolean,
    ) = couponService.getCampaignUsingBarcode(
        branding, shopId, memberCampaignId, memberId, isUserForceLogout, isMember,
    ).requireBody()

    /**
     * When couponType.value is null, an empty string is sent instead, so the service always gets a
     * non-null couponType here; getCouponList passes the value unchanged.
     */
    suspend fun getCouponAvailability(
        shopId: Int,
        memberCampaignId: Long,
        couponType: CouponType,
    ) = couponService.getCouponAvailability(
        shopId = shopId,
        memberCampaignId = memberCampaignId,
        couponType = couponType.value ?: "",
    ).requireBody()

    /**
     * The caller's couponId is sent as the service's campaignId parameter.
     */
    suspend fun getCouponDetail(
        memberCampaignId: Long,
        couponId: Long,
        shopId: Int,
    ) = couponService.getECouponDetail(
        memberCampaignId = memberCampaignId,
        campaignId = couponId,
        shopId = shopId,
    ).requireBody()

    /**
     * Returns the filter settings for one shop, unwrapped by requireBody.
     */
    suspend fun getCouponFilterSettings(
        shopId: Int,
    ) = couponService
        .getCouponFilterSettings(
            shopId = shopId,
        ).requireBody()

    /**
     * The three enums are reduced to their value fields before the call, and a null value is
     * passed through as it is.
     */
    suspend fun getCouponList(
        page: Int,
        pageSize: Int,
        shopId: Int,
        isShowLogo: Int,
        couponType: CouponType,
        memberCampaignId: Long,
        channel: CouponChannel,
        memberId: Long,
        sort: CouponSort,
    ) = couponService
        .getCouponList(
            page = page,
            pageSize = pageSize,
            shopId = shopId,
            isShowLogo = isShowLogo,
            couponType = couponType.value,
            memberCampaignId = memberCampaignId,
            channel = channel.value,
            memberId = memberId,
            sort = sort.value,
        ).requireBody()

    /**
     * Passes the caller's request object to the service without change.
     */
    suspend fun getLocationDetailList(
        locationDetailListData: LocationDetailListRequest,
    ) = couponService
        .getLocationDetailList(
            locationDetailListData = locationDetailListData,
        ).requireBody()

    /**
     * All arguments go into one MemberCouponRequest body; only couponType is reduced to its value,
     * while channel and sort go in as enum objects. tagIds defaults to an empty list when the
     * caller leaves it out.
     */
    suspend fun getMemberCouponList(
        shopId: Int,
        isShowLimit: Int,
        pageIndex: Int,
        pageSize: Int,
        couponType: CouponType,
        memberCampaignId: Long,
        channel: CouponChannel,
        memberId: Long,
        sort: CouponSort,
        tagIds: List<Long> = listOf(),
    ) = couponService
        .getMemberCouponList(
            body = MemberCouponRequest(
                pageIndex = pageIndex,
                pageSize = pageSize,
                shopId = shopId,
                isShowLimit = isShowLimit,
                couponType = couponType.value,
                memberCampaignId = memberCampaignId,
                channel = channel,
                memberId = memberId,
                sort = sort,
                tagIds = tagIds,
            ),
        ).requireBody()

    /**
     * Passes the caller's status list body to the service without change.
     */
    suspend fun getMemberECouponStatusList(
        statusListBody: ECouponStatusListBody,
    ) = couponService
        .getMemberECouponStatusList(
            statusListBody = statusListBody,
        ).requireBody()

    /**
     * Sends the shop, member campaign, member and campaign code to setECouponVerify.
     */
    suspend fun setCouponVerify(
        shopId: Int,
        memberCampaignId: Long,
        memberId: Long,
        campaignCode: String,
    ) = couponService
        .setECouponVerify(
            shopId = shopId,
            memberCampaignId = memberCampaignId,
            memberId = memberId,
            campaignCode = campaignCode,
        ).requireBody()

    /**
     * In this method memberCampaignId is an Int, while the other methods take a Long.
     */
    suspend fun setMemberECouponByCodeWithType(
        shopId: Int,
        campaignCode: String,
        isCityHermes: String,
        type: String,
        memberCampaignId: Int,
    ) = couponService
        .setMemberECouponByCodeWithType(
            shopId = shopId,
            campaignCode = campaignCode,
            isCityHermes = isCityHermes,
            type = type,
            memberCampaignId = memberCampaignId,
        ).requireBody()

    /**
     * In this method memberId is a String, while getCouponList and getMemberCouponList take a
     * Long.
     */
    suspend fun setMemberECouponByECouponId(
        memberCampaignId: Long,
        isCityHermes: String,
        shopId: Int,
        memberId: String,
    ) = couponService
        .setMemberECouponByECouponId(
            memberCampaignId = memberCampaignId,
            isCityHermes = isCityHermes,
            shopId = shopId,
            memberId = memberId,
        ).requireBody()

    /**
     * In this method shopId is a String, while the other methods take an Int.
     */
    suspend fun setMemberFirstDownloadECouponByECouponId(
        memberCampaignId: Long,
        shopId: String,
    ) = couponService
        .setMemberFirstDownloadECouponByECouponId(
            memberCampaignId = memberCampaignId,
            shopId = shopId,
        ).requireBody()
}
