/*
 * Holds one CardInfoItem of member-zone state and one LocalDataStore. It also exposes member-zone
 * network reads, mostly as Flows, and a photo upload. Every alias property returns the same
 * memberWrapper or dataSaver, so a write through one alias shows in all of them. uploadPhoto posts
 * JPEG bytes and caller-given form fields to a caller-given URL through the S3 API client.
 */
package app.brivanor

import app.memberdata.CardInfoItem
import app.memberdata.LocalDataStore
import app.brivanor.info.MemberPersonalInfo
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.CheckMemberPhotoUpload
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.retrofit.unwrap
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.PhantomMember
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.torlanix.base.api.AwsS3ApiClient
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 會員專區資料存取：保存會員個人資料並上傳會員照片。
 */
public class PhotoUploader(
    public val dataSaver: LocalDataStore = LocalDataStore()
) {
    /**
     * This instance is created once per PhotoUploader and is never replaced, so the aliases always
     * agree.
     */
    public val memberWrapper: CardInfoItem = CardInfoItem()

    /** The one member-zone store, under the names the load stages read it by. */
    val memberInfoStore get() = memberWrapper
    val brivaNorData get() = memberWrapper
    val memberData get() = memberWrapper
    val memberStore get() = memberWrapper
    val cardInfoItem get() = memberWrapper
    val uiState get() = memberWrapper
    val statusStore get() = memberWrapper
    val memberStatus get() = memberWrapper
    val memberCache get() = memberWrapper
    val localDataStore get() = dataSaver

    /**
     * This renames the JVM setter, because the default name setMemberPersonalInfo would clash with
     * the explicit method of the same signature.
     */
    @set:JvmName("putMemberPersonalInfo")
    var memberPersonalInfo: MemberPersonalInfo
        get() = memberWrapper.memberPersonalInfoWrapper
        set(value) = setMemberPersonalInfo(value)

    /**
     * This returns the raw Retrofit Response, so callers check status and body themselves; the
     * shop id comes from AppConfig, not from a parameter.
     */
    suspend fun getPhantomMember(): Response<PhantomMember>? = WebApiClient.webApiService.getPhantomMember(AppConfig.getShopId())

    fun getStampPointInfo(shopId: Int): Flow<StampPointInfo> =
        flow { WebApiClient.webApiService.getStampPointInfo(shopId).body()?.let { emit(it) } }

    fun fetchMemberItem(shopId: Int, timestamp: Long, brand: Int, appVer: String): Flow<com.torlanix.data.model.brivanor.VipMemberItemData> =
        flow { VipMemberItemFetcher(shopId, timestamp, brand, appVer) }

    fun getCardMeta(): Flow<MembershipCardMeta> = flow { FetchMemberCardMetaSuspend() }

    fun getCardsDetail(cardCodes: List<String>): Flow<MemberCardsDetailData> = flow { MemberCardsDetailFlow(cardCodes) }

    fun getNonVipOpenCardPresentStatus(shopId: Int, code: String): Flow<PresentStatus> =
        flow { NonVipPresentStatusFlow(shopId, code).collectTo(this) }

    fun getOpenCardPresentStatus(shopId: Int, code: String): Flow<PresentStatus> = OpenCardPresentStatusFlow(shopId, code)()

    fun getBirthdayPresentStatus(shopId: Int, code: String): Flow<PresentStatus> = flow(BirthdayPresentStatusFlow(shopId, code))

    /**
     * The qualified name calls the package-level CrmShopMemberCardInfoFlow instead of this
     * same-named member. An unqualified call would resolve to the member and recurse. Its result
     * is invoked with this flow's collector.
     */
    fun CrmShopMemberCardInfoFlow(shopId: Int): Flow<CrmShopMemberCard> = flow { app.brivanor.CrmShopMemberCardInfoFlow(shopId)(this) }

    /** The member card module's sources on a CMS page (app.cms.helper.MemberCardModuleDataUpdater). */
    fun getVipInfo(shopId: Int, isOffline: Boolean): Flow<com.torlanix.data.model.brivanor.VipMemberDataRoot> = flow { fetchVipInfo(shopId, isOffline) }

    fun getCrmMemberTier(shopId: Int): Flow<com.torlanix.data.model.brivanor.CrmMemberTierData> = flow(CrmMemberTierFlow(shopId))

    /**
     * This returns the member function above, so both names give the same flow.
     */
    fun getCrmShopMemberCardInfo(shopId: Int): Flow<CrmShopMemberCard> = CrmShopMemberCardInfoFlow(shopId)

    /** The member's own data, as the member zone has it (memberPersonalInfoCoroutine). */
    fun getMemberInfo(memberId: Long): Flow<MemberPersonalInfo> = flow { memberPersonalInfoCoroutine() }

    /**
     * The fetcher emits into this flow's collector, so the CDN request runs only when the flow is
     * collected.
     */
    fun getCustomLinkSettings(shopId: Int): Flow<VipMemberDisplayLink> = flow { VipMemberLinkFetcher(this, shopId).fetch() }

    public fun setMemberPersonalInfo(memberPersonalInfo: MemberPersonalInfo) {
        // The info is stored on the shared wrapper, so every alias and the memberPersonalInfo
        // property see it at once.
        memberWrapper.memberPersonalInfoWrapper = memberPersonalInfo
    }

    suspend fun checkMemberPhotoUpload(shopId: Int): CheckMemberPhotoUpload =
        WebApiClient.webApiService.checkMemberPhotoUpload(shopId).unwrap()

    public suspend fun uploadPhoto(uploadPhotoUrl: String, attribute: Map<String, String>, byteArray: ByteArray): Response<ResponseBody> {
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), byteArray)
        // Each attribute value becomes its own form-data part. The file part is added after them,
        // which suits S3 form uploads that expect the file field last. An attribute named file
        // would be overwritten.
        val formDataAttribute = attribute.mapValues { entry: Map.Entry<String, String> ->
            RequestBody.create(MultipartBody.FORM, entry.value)
        }.toMutableMap().apply {
            put("file", requestFile)
        }
        return AwsS3ApiClient.apiService.uploadPhoto(uploadPhotoUrl, formDataAttribute)
    }
}
