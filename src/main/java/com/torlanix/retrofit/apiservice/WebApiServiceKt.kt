/*
 * Declares the coroutine HTTP calls of the shop's web API for Retrofit to implement: each suspend
 * method becomes one request built from its annotations, with its path segments, query string,
 * form fields or JSON body taken from the parameters. All methods but getActivityDetail return a
 * retrofit2 Response, so an HTTP error status comes back as a value the caller checks
 * (isSuccessful, code, errorBody) rather than as a thrown exception. Nullable query and form
 * parameters are dropped from the request when null, which several calls use for optional
 * coordinates, card numbers, store ids and paging. The interface holds no state of its own; each
 * call depends only on its arguments and on the Retrofit instance that builds it.
 */
package com.torlanix.retrofit.apiservice

import app.webapi.MemberPhotoResult
import app.webapi.MemberRewardPoint
import app.webapi.ShopInformation
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import app.webapi.ActivityDetailOutput
import app.webapi.Album
import app.webapi.Albums
import app.webapi.ArticleDetailOutput
import app.webapi.ArticleListOutput
import app.webapi.CarrierCodeOutput
import app.webapi.CarrierCodeUpdateResult
import app.webapi.CurrentShoppingPrice
import app.webapi.IsHasReferee
import app.webapi.LastOrderOutput
import app.webapi.LatestPurchasedList
import app.webapi.MemberSelectedRetailStore
import app.webapi.NewCouponCenterSwitch
import app.webapi.RewardPointDetailBase
import app.webapi.RewardPointListOutputWrapper
import app.webapi.ScanCodeResult
import app.webapi.ShoppingCartItemCount
import app.webapi.ShoppingCartProductQty
import app.webapi.Stock
import app.webapi.UpgradeStatus
import app.webapi.VideoDetailOutput
import app.webapi.VideoListOutput
import app.webapi.WebApiMember
import com.torlanix.data.model.salepage.SkuPostRawData
import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.CheckMemberPhotoUpload
import com.torlanix.data.model.brivanor.StartUploadMemberPhoto
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardPrivacyPolicy
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.torlanix.data.model.ecoupon.v2.CouponApiResult
import model.DeliveryStoreInfo
import retail.delivery.AddressBookItem
import retail.delivery.ConfirmAddressResult

/** The shop's main web API (member, stores, invitations), called from coroutines. */
interface WebApiServiceKt {
    /**
     * The city and area keys in this response are what getLocationListByArea and
     * getLocationListByCity take as cityKey and areaKey.
     */
    @GET("api/location/city-areas")
    suspend fun getCityAreaList(@Query("shopId") shopId: Int): Response<CityAreaListRoot>

    /**
     * Both ids go in the query string, so shopId 3 and storeId 40 give
     * "api/retail-delivery/nearby-stocks?shopId=3&storeId=40".
     */
    @GET("api/retail-delivery/nearby-stocks")
    suspend fun getNearbyStocks(@Query("shopId") shopId: Int, @Query("storeId") storeId: Int): Response<app.delivery.NearbyStocksResult>

    /**
     * A null channelId is left out of the query entirely, while switchToDelivery is always sent as
     * "true" or "false". The other values travel in the query string, so no request body is built.
     */
    @POST("api/retail-delivery/switch-store")
    suspend fun switchDeliveryStore(
        @Query("shopId") shopId: Int, @Query("storeCode") storeCode: String, @Query("storeId") storeId: Int,
        @Query("channelId") channelId: Int?, @Query("switchToDelivery") switchToDelivery: Boolean,
    ): Response<com.torlanix.data.model.px.SwitchStoreResult>

    /**
     * Both coordinates are optional: with latitude and longitude null, shopId 5 gives just
     * "api/location/list?shopId=5", and with 25.03 and 121.5 it adds "&lat=25.03&lon=121.5".
     */
    @GET("api/location/list")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Response<LocationListRoot>

    /** One store of the shop, by its location id. */
    @GET("api/location/detail")
    suspend fun getLocationDetail(@Query("locationId") locationId: Int): Response<com.torlanix.data.model.newo2o.LocationDetailRoot>

    /** Asks to be e-mailed at [email] when the sold-out SKU [skuId] of a sale page is back in stock. */
    @POST("api/back-in-stock/subscribe")
    suspend fun subscribeBackInStock(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: Int,
        @Query("email") email: String,
    ): Response<ReturnCode>

    /** One staff board of the shop: its staff, pages, related works and products. */
    @GET("api/staff-board/detail")
    suspend fun getStaffBoardDetail(@Query("shopId") shopId: Int, @Query("id") id: String): Response<com.torlanix.staffboarddetail.StaffBoardDetailRoot>

    /**
     * Returns the same root type as the by-city and oversea lookups below, so one parser serves
     * all three store lists.
     */
    @GET("api/location/by-area")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("cityKey") cityKey: Int,
        @Query("areaKey") areaKey: Int,
        @Query("channelId") channelId: Int
    ): Response<LocationListByCityRoot>

    /**
     * The Kotlin name locationDBcount is sent under the query name "count". Unlike
     * getLocationListByArea, this call takes no areaKey, so it covers the whole city.
     */
    @GET("api/location/by-city")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityKey") cityKey: Int,
        @Query("channelId") channelId: Int,
        @Query("count") locationDBcount: Int
    ): Response<LocationListByCityRoot>

    /**
     * Regions are chosen by regionId instead of the city and area keys of the domestic lookups.
     */
    @GET("api/location/oversea")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("channelId") channelId: Int,
        @Query("regionId") regionId: Int
    ): Response<LocationListByCityRoot>

    /**
     * The Long times are written as plain decimal numbers in the query string. The userId here is
     * text, while the promo-code calls below take it as a Long.
     */
    @GET("api/invite/history")
    suspend fun getInviteHistory(
        @Query("userId") userId: String,
        @Query("shopId") shopId: Int,
        @Query("inviteStatus") inviteStatus: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): Response<InviteHistoryResponse>

    /**
     * Both ids are Long here, where most calls in this interface take the shop id as Int.
     */
    @GET("api/invite/promo-code")
    suspend fun getInvitePromoCode(@Query("shopId") shopId: Long, @Query("userId") userId: Long): Response<InvitePromoCodeResponse>

    /**
     * This call takes the same two Long ids as getInvitePromoCode but returns the detailed
     * response type.
     */
    @GET("api/invite/promo-code/detail")
    suspend fun getInvitePromoCodeDetail(@Query("shopId") shopId: Long, @Query("userId") userId: Long): Response<InvitePromoCodeDetailResponse>

    /** The member's card that a promotion's user scopes match (API0001), or why none does. */
    @GET("api/promotion/matched-scopes")
    suspend fun checkMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Response<com.torlanix.data.model.promotion.v3.PromotionEngineMatchedUserScopes>

    /**
     * This is the yes-or-no counterpart of checkMatchedUserScopes. It is keyed by a user type
     * rather than a promotion id and returns only a return-code wrapper.
     */
    @GET("api/promotion/user-scopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("userType") userType: Int
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    /**
     * Only the shop id is sent; the response carries the CRM tier data for the member.
     */
    @GET("api/member/crm-tier")
    suspend fun getCrmMemberTier(@Query("shopId") shopId: Int): Response<CrmMemberTierData>

    /**
     * This call returns the body itself instead of a Response, so Retrofit throws an HttpException
     * on a non-2xx status instead of handing the status back. The activity id goes in the path and
     * the member id in the query, e.g. "api/activity/12?memberId=7".
     */
    @GET("api/activity/{activityId}")
    suspend fun getActivityDetail(@Query("memberId") memberId: Int, @Path("activityId") activityId: Int): ActivityDetailOutput?

    @GET("api/album/{albumId}")
    suspend fun getAlbumDetail(@Path("albumId") albumId: Int): Response<Album>

    /**
     * This is a paged list. The page and size values are passed through as given, and no defaults
     * apply here.
     */
    @GET("api/album/list")
    suspend fun getAlbumList(@Query("shopId") shopId: Int, @Query("page") page: Int, @Query("size") size: Int): Response<Albums>

    /**
     * This overload differs from getMemberInfo() only in path: the id fills "{memberId}", e.g. 42
     * gives "api/member/42".
     */
    @GET("api/member/{memberId}")
    suspend fun getMemberInfo(@Path("memberId") memberId: Int): Response<WebApiMember>

    /**
     * This takes no arguments and calls the fixed "me" path, so which member is meant is not set
     * by any parameter.
     */
    @GET("api/member/me")
    suspend fun getMemberInfo(): Response<WebApiMember>

    /**
     * Only the shop id is sent; the response reports the upgrade status.
     */
    @GET("api/pxpay/upgrade-status")
    suspend fun getPxPayPlusUpgradeStatus(@Query("shopId") shopId: Int): Response<UpgradeStatus>

    /**
     * The body is a list of detail entries for the one reward point id in the path, not a single
     * object.
     */
    @GET("api/reward-point/{rewardPointId}")
    suspend fun getRewardPointDetail(@Path("rewardPointId") rewardPointId: Int): Response<ArrayList<RewardPointDetailBase>>

    /**
     * The only parameter is the page, and no shop id is sent.
     */
    @GET("api/reward-point/list")
    suspend fun getRewardPointList(@Query("page") page: Int): Response<RewardPointListOutputWrapper>

    /**
     * Answers with a bare list, whose shape matches the gift ids that exchangeRewardPointGift
     * takes.
     */
    @GET("api/reward-gift/list")
    suspend fun getRewardPointGiftList(@Query("shopId") shopId: Int, @Query("rewardPointId") rewardPointId: Int): Response<List<com.torlanix.data.model.reward.RewardPointGiftList>>

    @FormUrlEncoded
    @POST("api/reward-gift/exchange")
    suspend fun exchangeRewardPointGift(@Field("shopId") shopId: Int, @Field("rewardPointId") rewardPointId: Int, @Field("giftId") giftId: Int): Response<com.torlanix.data.model.reward.RewardPointList>

    /**
     * The parameter scanResultKey is sent under the query name "key".
     */
    @GET("api/scan-result")
    suspend fun getScanResult(@Query("memberId") memberId: Int, @Query("key") scanResultKey: String): Response<ScanCodeResult>

    /** The shop's product whose international barcode is [barcode] (the scanner's result page). */
    @GET("api/scan/product")
    suspend fun getScannedProduct(@Query("shopId") shopId: Int, @Query("barcode") barcode: String): Response<app.scan.result.ScannedProduct>

    /**
     * This is a read sent as a POST, because the SKU data it asks about goes as a request body
     * converted by the Retrofit instance's converter.
     */
    @POST("api/salepage/selling-qty")
    suspend fun getSellingQtyListNew(@Body body: SkuPostRawData): Response<Stock>

    /**
     * With a Void body there is nothing to read on success, so the outcome shows only in the
     * status code. Both ids fill path segments, e.g. store 2 and item 9 give "api/trace/2/9".
     */
    @DELETE("api/trace/{storeId}/{itemId}")
    suspend fun deleteTraceItem(@Path("storeId") storeId: Int, @Path("itemId") itemId: Int): Response<Void>

    /**
     * The shop id is taken as a String here and put in the query as given.
     */
    @GET("api/cart/item-count")
    suspend fun getShoppingCartItemCount(@Query("shopId") shopId: String): Response<ShoppingCartItemCount>

    /**
     * This takes an Int shop id and returns product quantities, where getShoppingCartItemCount
     * returns an item count.
     */
    @GET("api/cart/product-qty")
    suspend fun getShoppingCartProductQty(@Query("shopId") shopId: Int): Response<ShoppingCartProductQty>

    /**
     * The type string is passed straight into the query and selects which price the server
     * returns.
     */
    @GET("api/cart/shopping-price")
    suspend fun getCurrentShoppingPrice(@Query("shopId") shopId: Int, @Query("type") type: String): Response<CurrentShoppingPrice>

    /** The member's cart in a shop, line by line (the Emarsys cart tracking). */
    @GET("api/cart/preview")
    suspend fun getShoppingCartPreview(@Query("shopId") shopId: Int): Response<app.webapi.ShoppingCartPreview>?

    /** The quick checkout of the member's cart of an order type (orderCode), with the coupon and promotion event given. */
    @GET("api/quick-checkout/order-info")
    suspend fun getMelnoLorOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("orderCode") orderCode: String,
        @Query("billCode") billCode: String,
        @Query("coupon") coupon: String,
        @Query("eventId") eventId: String,
        @Query("sysEntryId") sysEntryId: Int
    ): Response<app.webapi.MelnoLorOrderInfoOutput>

    /**
     * The request body carries the payment data; the response carries the payment URL.
     */
    @POST("api/quick-checkout/payment-url")
    suspend fun requestMelnoLorPaymentUrl(@Body body: com.torlanix.data.model.px.MelnoLorRequestBody): Response<com.torlanix.data.model.px.MelnoLorPaymentUrlResponse>

    /**
     * This pages by pageIndex within one cart and filters with the free-text query string.
     */
    @GET("api/cart/matched-sale-pages")
    suspend fun getMatchedCartSalePageList(
        @Query("cartId") cartId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("query") query: String
    ): Response<app.webapi.MatchedCartSalePageList>

    /**
     * This call takes the same shopId and type pair as getCurrentShoppingPrice.
     */
    @GET("api/order/last")
    suspend fun getLastOrder(@Query("shopId") shopId: Int, @Query("type") type: String): Response<LastOrderOutput>

    /**
     * Only the shop id is sent; the response is the switch for the new coupon center.
     */
    @GET("api/coupon/new-center-switch")
    suspend fun getNewCouponCenterSwitch(@Query("shopId") shopId: Int): Response<NewCouponCenterSwitch>

    /**
     * This pages by pageIndex and pageSize, so page 2 of size 20 asks for
     * "pageIndex=2&pageSize=20".
     */
    @GET("api/article/list")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ArticleListOutput>

    /**
     * The article id fills the path, so 15 gives "api/article/15".
     */
    @GET("api/article/{articleId}")
    suspend fun getArticleDetail(@Path("articleId") articleId: Int): Response<ArticleDetailOutput>

    /**
     * This pages within one category, with no shop id, using the same pageIndex and pageSize pair
     * as getArticleList.
     */
    @GET("api/video/list")
    suspend fun getVideoList(
        @Query("categoryId") categoryId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Response<VideoListOutput>

    /**
     * The video id fills the path, so 8 gives "api/video/8".
     */
    @GET("api/video/{videoId}")
    suspend fun getVideoDetail(@Path("videoId") videoId: Int): Response<VideoDetailOutput>

    /**
     * This reads from the same "api/carrier-code" path that insertOrUpdateCarrierCode posts to.
     */
    @GET("api/carrier-code")
    suspend fun getCarrierCode(@Query("storeId") storeId: Int): Response<CarrierCodeOutput>

    /**
     * Both values are form-encoded, e.g. "brandId=1&carrierCode=ABC", and one POST covers both
     * creating and replacing the code.
     */
    @FormUrlEncoded
    @POST("api/carrier-code")
    suspend fun insertOrUpdateCarrierCode(
        @Field("brandId") brandId: Int,
        @Field("carrierCode") carrierCode: String
    ): Response<CarrierCodeUpdateResult>

    /**
     * Only the shop id is sent; the response carries the member's hash info.
     */
    @GET("api/member/hash-info")
    suspend fun getVIPMemberHashInfo(@Query("shopId") shopId: Int): Response<GetVIPMemberHashInfoResponse>

    /**
     * This mixes a path id and a query id, e.g. store 4 in shop 3 gives
     * "api/px/retail-store/4/popup?shopId=3".
     */
    @GET("api/px/retail-store/{storeId}/popup")
    suspend fun getRetailStorePopup(@Path("storeId") storeId: Int, @Query("shopId") shopId: Int): Response<popup.PopupInfo>

    /**
     * This is looked up by member id alone, with no shop id.
     */
    @GET("api/member/{memberId}/retail-store")
    suspend fun getMemberSelectedRetailStore(@Path("memberId") memberId: Int): Response<MemberSelectedRetailStore>

    /**
     * The Boolean is sent as "true" or "false". The result comes inside the same CouponApiResult
     * wrapper that the retail-delivery calls use.
     */
    @GET("api/member/has-referee")
    suspend fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("sessionKey") sessionKey: String,
        @Query("forceUseSession") forceUseSession: Boolean
    ): Response<com.torlanix.data.model.ecoupon.v2.CouponApiResult<IsHasReferee>>

    /**
     * The count sets how many recent purchases the query asks for.
     */
    @GET("api/member/latest-purchased")
    suspend fun getLatestPurchasedList(@Query("shopId") shopId: Int, @Query("count") count: Int): Response<LatestPurchasedList>

    /**
     * All five parameters are non-null and always sent. The timestamp is a Long written in
     * decimal, and isOffline is sent as "true" or "false".
     */
    @GET("api/member/vip-item")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("timestamp") timestamp: Long,
        @Query("brand") brand: Int,
        @Query("appVer") appVer: String,
        @Query("isOffline") isOffline: Boolean
    ): Response<com.torlanix.data.model.brivanor.VipMemberItemData>

    /**
     * This shares the isOffline switch with getVIPMemberItem but returns the member data root.
     */
    @GET("api/member/vip-info")
    suspend fun getVipInfo(@Query("shopId") shopId: Int, @Query("isOffline") isOffline: Boolean): Response<VipMemberDataRoot>

    /**
     * The member id is a Long here, where the photo and reward calls take an Int.
     */
    @GET("api/member/line-binding")
    suspend fun getIsLineBinding(@Query("shopId") shopId: Int, @Query("memberId") memberId: Long): Response<MemberLineBinding>

    /**
     * The platform string is passed as given and selects which platform's setting is returned.
     */
    @GET("api/member/line-binding/register-enabled")
    suspend fun getIsEnableRegisterLineBinding(
        @Query("shopId") shopId: Int,
        @Query("platform") platform: String
    ): Response<LineRegisterBindingEnable>

    /**
     * Only the shop id is sent; the response holds the tier calculation description.
     */
    @GET("api/member/tier-description")
    suspend fun getMemberTierCalculateDescription(@Query("shopId") shopId: Int): Response<MemberTierCalculateDescription>

    /**
     * Only the shop id is sent; the response is the root of the member's location trades summary.
     */
    @GET("api/member/location-trades-summary")
    suspend fun getMemberLocationTradesSummary(@Query("shopId") shopId: Int): Response<MemberLocationTradesSummaryRoot>

    /**
     * This is one of three present-status calls with identical parameters and result type that
     * differ only in path: non-VIP open card, open card and birthday.
     */
    @GET("api/member/present/non-vip-open-card")
    suspend fun getNonVIPOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVersion") appVersion: String
    ): Response<PresentStatus>

    /**
     * This uses the same shape as the non-VIP call above, but on the open-card path.
     */
    @GET("api/member/present/open-card")
    suspend fun getOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVersion") appVersion: String
    ): Response<PresentStatus>

    /**
     * This uses the same shape again, on the birthday path.
     */
    @GET("api/member/present/birthday")
    suspend fun getBirthdayPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVersion") appVersion: String
    ): Response<PresentStatus>

    /**
     * Only the shop id is sent; the response holds the CRM shop card info.
     */
    @GET("api/member/crm-shop-cards")
    suspend fun getCrmShopMemberCardInfo(@Query("shopId") shopId: Int): Response<CrmShopMemberCard>

    /**
     * The total balance arrives inside a return-code wrapper, not as a bare number.
     */
    @GET("api/member/loyalty-points")
    suspend fun getLoyaltyPoints(@Query("shopId") shopId: Int): Response<TotalBalancePointReturnCode>

    /** The loyalty-point screen's head for one of the member's cards (none: the default card). */
    @GET("api/member/loyalty-points/summary")
    suspend fun getLoyaltyPointSummary(@Query("shopId") shopId: Int, @Query("cardNo") cardNo: String?): Response<com.torlanix.data.model.brivanor.LoyaltyPointSummary>

    /** A page of the card's point movements, from [startIndex]. */
    @GET("api/member/loyalty-points/transactions")
    suspend fun getLoyaltyPointTransactions(
        @Query("shopId") shopId: Int,
        @Query("cardNo") cardNo: String?,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int
    ): Response<com.torlanix.data.model.brivanor.LoyaltyPointTransactions>

    /**
     * Only the shop id is sent; the response is the referee setting.
     */
    @GET("api/member/referee-profile")
    suspend fun getAppRefereeProfile(@Query("shopId") shopId: Int): Response<LocationRefereeSetting>

    /**
     * Only the shop id is sent; the response holds the VIP display settings.
     */
    @GET("api/member/display-settings")
    suspend fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Response<VIPMemberDisplaySettings>

    /**
     * All eight fields are non-null Kotlin types, so every one is form-encoded into the body, even
     * when a value is an empty string.
     */
    @FormUrlEncoded
    @POST("api/member/line-binding")
    suspend fun bindLineMember(
        @Field("deviceId") deviceId: String,
        @Field("deviceType") deviceType: Int,
        @Field("mobile") mobile: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("pushToken") pushToken: String,
        @Field("socialCode") socialCode: String,
        @Field("shopId") shopId: Int
    ): Response<BindingLineMember>

    /**
     * This call has no parameters, so the request is the same on every call.
     */
    @GET("api/member-card/meta")
    suspend fun getMemberCardMeta(): Response<MembershipCardMeta>

    /**
     * This call also has no parameters and returns the card operation settings.
     */
    @GET("api/member-card/operation-settings")
    suspend fun getMemberCardOperationSettings(): Response<MembershipCardOperationSettings>

    /**
     * The card query is carried in a request body, which is why this read is a POST.
     */
    @POST("api/member-card/details")
    suspend fun getMemberCardsDetail(@Body requestBody: MemberCardsDetailRequestBody): Response<MemberCardsDetailData>

    /**
     * This sends a request body and returns the transfer outcome.
     */
    @POST("api/member-card/transfer-point")
    suspend fun transferPoint(@Body requestBody: TransferPointRequestBody): Response<TransferPointData>

    /**
     * Binding and unbinding each send their own request body type and receive their own result
     * type.
     */
    @POST("api/member-card/unbind")
    suspend fun unbindMemberCard(@Body requestBody: MemberCardUnbindRequestBody): Response<MemberCardUnbindData>

    /**
     * This sends the bind request body and returns the bind result.
     */
    @POST("api/member-card/bind")
    suspend fun bindMemberCard(@Body requestBody: MemberBindCardRequestBody): Response<MemberBindCardData>

    /**
     * The SMS and voice variants are both POSTs that carry only the shop id in the query.
     */
    @POST("api/member-card/forgotten/verify-code/sms")
    suspend fun sendForgottenMembershipCardSMS(@Query("shopId") shopId: Int): Response<SendForgottenMembershipCardSMSData>

    /**
     * This returns a different result type from the SMS variant above.
     */
    @POST("api/member-card/forgotten/verify-code/voice")
    suspend fun sendForgottenMembershipCardSMSByVoice(@Query("shopId") shopId: Int): Response<SendVerifyCodeByVoice>

    /**
     * Here the request body goes to the forgotten-cards lookup.
     */
    @POST("api/member-card/forgotten/cards")
    suspend fun getForgottenMembershipCards(@Body requestBody: ForgottenMembershipCardsRequestBody): Response<ForgottenMembershipCardsData>

    /**
     * Only the shop id is sent; the response says whether forgotten-card recovery is enabled.
     */
    @GET("api/member-card/forgotten/enabled")
    suspend fun getIsMemberCardForgottenEnable(@Query("shopId") shopId: Int): Response<IsMemberCardForgottenEnable>

    /**
     * Only the shop id is sent; the response holds the stamp point info.
     */
    @GET("api/member/stamp-points")
    suspend fun getStampPointInfo(@Query("shopId") shopId: Int): Response<StampPointInfo>

    /**
     * This call and getLineBindingPrivacyPolicy take the same shopId and source pair and differ in
     * path and result type.
     */
    @GET("api/member-card/privacy-policy")
    suspend fun getMemberCardPrivacyPolicy(@Query("shopId") shopId: Int, @Query("source") source: String): Response<MemberCardPrivacyPolicy>

    /**
     * The source string is sent as given, alongside the shop id.
     */
    @GET("api/member/line-binding/privacy-policy")
    suspend fun getLineBindingPrivacyPolicy(@Query("shopId") shopId: Int, @Query("source") source: String): Response<LineBindingPrivacyPolicy>

    /**
     * Only the shop id is sent; the response describes the phantom member.
     */
    @GET("api/member/phantom")
    suspend fun getPhantomMember(@Query("shopId") shopId: Int): Response<PhantomMember>

    /**
     * Only the shop id is sent; the response holds the member's shipping status.
     */
    @GET("api/member/shipping-status")
    suspend fun getShippingStatusForUser(@Query("shopId") shopId: Int): Response<ShippingStatus>

    /**
     * Only the shop id is sent; the response describes the present-with-purchase gift.
     */
    @GET("api/member/present-with-purchase")
    suspend fun getMemberPresentWithPurchase(@Query("shopId") shopId: Int): Response<FullCostGift>

    /**
     * Only the shop id is sent; the response is the card-scoped member info.
     */
    @GET("api/member-card/member-info")
    suspend fun getMemberCardMemberInfo(@Query("shopId") shopId: Int): Response<MemberInfoData>

    /**
     * The single member id is form-encoded into the POST body as "memberId=<id>".
     */
    @FormUrlEncoded
    @POST("api/member/photo/remove")
    suspend fun removeMemberPhoto(@Field("memberId") memberId: Int): Response<MemberPhotoResult>

    /**
     * This looks up by member id, not shop id, and returns the reward point total.
     */
    @GET("api/reward-point/total")
    suspend fun getMemberRewardPoint(@Query("memberId") memberId: Int): Response<MemberRewardPoint>

    /**
     * The locale string is passed through as given, alongside the shop id.
     */
    @GET("api/shop/information")
    suspend fun getShopInformation(@Query("shopId") shopId: Int, @Query("locale") locale: String): Response<ShopInformation>

    /**
     * The body names the card to make default, and the reply is only a return code.
     */
    @POST("api/member-card/default")
    suspend fun setDefaultMemberCard(@Body requestBody: MemberDefaultCardSettingRequestBody): Response<ReturnCode>

    /**
     * A null memberHash is dropped, so sale page "100" alone gives
     * "api/trace/insert-item?salePageId=100". The body is read as a String.
     */
    @GET("api/trace/insert-item")
    suspend fun getTraceSalePageInsertItem(@Query("salePageId") salePageId: String, @Query("memberHash") memberHash: String?): Response<String>

    /**
     * The file extension is sent as a query value, and the response describes where to upload.
     */
    @GET("api/member/photo/upload-target")
    suspend fun startUploadMemberPhoto(@Query("shopId") shopId: Int, @Query("extension") extension: String): Response<StartUploadMemberPhoto>

    /**
     * This takes the same shop id as startUploadMemberPhoto and reports on the upload.
     */
    @GET("api/member/photo/upload-check")
    suspend fun checkMemberPhotoUpload(@Query("shopId") shopId: Int): Response<CheckMemberPhotoUpload>

    /**
     * All six values are non-null strings or ints, so each is always present in the query.
     */
    @GET("api/member/line-binding/joining-rewards")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("lang") lang: String,
        @Query("source") source: String,
        @Query("platform") platform: String,
        @Query("device") device: String
    ): Response<LineJoiningRewardInfo>

    /**
     * The address text is put in the query string, and Retrofit URL-encodes it there. The store
     * list comes inside a CouponApiResult wrapper.
     */
    @GET("api/retail-delivery/stores")
    suspend fun getDeliveryStores(
        @Query("shopId") shopId: Int,
        @Query("address") address: String
    ): Response<CouponApiResult<List<DeliveryStoreInfo>>>

    /**
     * The nullable inputShopId and addressId are left out of the form when null. For a new
     * address, only shopId, address and isSave are sent, e.g. "shopId=3&address=...&isSave=true".
     */
    @FormUrlEncoded
    @POST("api/retail-delivery/confirm")
    suspend fun confirmDeliveryAddress(
        @Field("shopId") shopId: Int,
        @Field("address") address: String,
        @Field("inputShopId") inputShopId: Int?,
        @Field("addressId") addressId: Long?,
        @Field("isSave") isSave: Boolean
    ): Response<CouponApiResult<ConfirmAddressResult>>

    /**
     * Only the shop id is sent; the address book list comes inside a CouponApiResult wrapper.
     */
    @GET("api/retail-delivery/address-books")
    suspend fun getAddressBooks(@Query("shopId") shopId: Int): Response<CouponApiResult<List<AddressBookItem>>>

    /**
     * This answers with the same wrapped list type as getAddressBooks, not with a bare status.
     */
    @FormUrlEncoded
    @POST("api/retail-delivery/address-books/remove")
    suspend fun removeAddressBook(
        @Field("shopId") shopId: Int,
        @Field("addressId") addressId: Long
    ): Response<CouponApiResult<List<AddressBookItem>>>

    // ---- navigation page: the shop's sidebar settings with its categories, a custom module's links, short links ----
    @GET("api/navigation/sidebar")
    suspend fun getSidebarSettings(@Query("shopId") shopId: Int): Response<multilayer.SidebarSettings>

    /**
     * The module id fills the path and the shop id goes in the query, e.g.
     * "api/navigation/custom-items/6?shopId=3".
     */
    @GET("api/navigation/custom-items/{moduleId}")
    suspend fun getSidebarCustomItems(
        @Path("moduleId") moduleId: Int,
        @Query("shopId") shopId: Int
    ): Response<List<navigationmodel.CustomItem>>

    /**
     * The long URL is form-encoded into the body, so reserved characters in it are escaped rather
     * than breaking the request.
     */
    @FormUrlEncoded
    @POST("api/short-link")
    suspend fun createShortLink(@Field("shopId") shopId: Int, @Field("url") url: String): Response<shortlink.ShortLink>

    /**
     * Only the shop id is sent; the response is a bare list of brands.
     */
    @GET("api/brands")
    suspend fun getBrands(@Query("shopId") shopId: Int): Response<List<brand.Brand>>

    // ---- the brand page's ads banner (none, or the one the brand runs) ----
    @GET("api/brand/{brandId}/ads")
    suspend fun getProductBrandAds(
        @Path("brandId") brandId: Int,
        @Query("shopId") shopId: Int
    ): Response<List<productbrand.ProductBrandPromotion>>

    // ---- PX sale-page list: a category's children (with theirs) and a category's sale pages ----
    @GET("api/category/{categoryId}/children")
    suspend fun getPxCategories(
        @Path("categoryId") categoryId: Int,
        @Query("shopId") shopId: Int
    ): Response<List<pxcategory.PxCategory>>

    /**
     * The two paging parameters default to null, and null query values are dropped. So category 12
     * in shop 3 with a null orderBy and no paging requests just
     * "api/category/12/sale-pages?shopId=3".
     */
    @GET("api/category/{categoryId}/sale-pages")
    suspend fun getCategorySalePages(
        @Path("categoryId") categoryId: Int,
        @Query("shopId") shopId: Int,
        @Query("orderBy") orderBy: String?,
        @Query("startIndex") startIndex: Int? = null,
        @Query("count") count: Int? = null
    ): Response<List<pxcategory.CategorySalePage>>

    @POST("api/cart/items")
    suspend fun addToCart(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: Int,
        @Query("qty") qty: Int
    ): Response<com.torlanix.data.model.apiresponse.ReturnCode>

    /** The sale pages the cart offers to add (PrilaVik); a retail store's cart names its store. */
    @GET("api/cart/extra-items")
    suspend fun getExtraPurchaseSalePages(
        @Query("shopId") shopId: Int,
        @Query("storeId") storeId: Int?
    ): Response<com.torlanix.data.model.shoppingcart.prilavik.ExtraPurchaseListRoot>
}
