package app.brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import config.NyConfigV2
import app.memberdata.CardInfoItem
import app.config.AppConfig
import logging.CrashLogger
import app.error.ErrorHolder
import app.brivanor.PhotoUploader as MemberWrapper
import app.config.MemberFeature
import app.feature.ConfigSwitch
import app.observers.EventUtils
import session.LoginSession
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import api.ErrorInfo
import app.brivanor.StabilityStub as StabilityMarkerC
import app.brivanor.StabilityTag as StabilityMarkerD
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import kotlin.jvm.internal.Ref
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BrivaNorViewModelV3(
    val memberHelper: LoginSession,
    val repo: MemberWrapper = MemberWrapper()
) : ViewModel() {
    
    // Navigation events
    sealed interface NavigationEvent {
        object ExitEvent : NavigationEvent
        data class GoToCouponDetailPage(val couponCode: Long) : NavigationEvent
        data class GoToCouponProductPage(val couponCode: Long) : NavigationEvent
        object GoToCollectedCouponList : NavigationEvent
        object RefreshEvent : NavigationEvent
    }

    // Lazily created holders
    val primaryDataLazy by lazy { PrimaryDataHolder() }
    val secondaryDataLazy by lazy { SecondaryDataHolder() }
    /**
     * Same type as secondaryDataLazy but a separate lazily created instance, so the two do not
     * share state.
     */
    val cardDataLazy by lazy { SecondaryDataHolder() }
    
    /** The same members under the names the load stages and the tab use. */
    val loginSession get() = memberHelper
    val memberInfoStore get() = repo
    val primaryData get() = primaryDataLazy
    val secondaryData get() = secondaryDataLazy
    val cardData get() = cardDataLazy

    /** Loads the member zone: the phantom-member check, then the chained load stages. */
    fun loadBrivaNor() = viewModelScope.launch(block = FetchBrivaNorContinuation(true, this))

    /** Uploads the member's new photo: the upload target, the upload, then the check that the photo reached the member. */
    suspend fun uploadMemberPhoto(showError: Boolean, imageBytes: ByteArray) = coroutineScope { UploadMemberPhotoContinuation(showError, this@BrivaNorViewModelV3, imageBytes)(this) }

    /** Removes the member's photo; cardData tells whether it went. */
    fun deleteMemberPhoto() = viewModelScope.launch { DeleteMemberPhotoCoroutine(true, this@BrivaNorViewModelV3).run() }

    /** Fetches the member's phone into the login session, then binds LINE with the token of the LINE login. */
    suspend fun fetchMemberItemContinuationNew(reportErrors: Boolean, timestamp: Long, appVersion: String) =
        coroutineScope { FetchMemberItemContinuation(reportErrors, this@BrivaNorViewModelV3, timestamp, appVersion)(this) }

    /** The member answered the LINE binding privacy notice: once agreed, the LINE login starts. */
    fun setLineBindingPrivacyDialogBranch(isAgreePrivacy: Boolean) {
        if (isAgreePrivacy) checkLineAppLoginState()
    }

    /** Loads whether the member is bound to LINE into the store. */
    fun flowFromLineBindingState() = viewModelScope.launch { MemberBoundLineStateJob(this@BrivaNorViewModelV3, true).invokeSuspend(this) }

    /** Loads the shop's LINE login channel id (into phoneNumberLiveData, as its observers read it). */
    fun checkLineAppLoginState() = viewModelScope.launch { LineChannelIdLaunch(true, this@BrivaNorViewModelV3) }

    // Asynchronous loading using configured settings flow
    suspend fun getVipMemberSettings(): CombinedSettingsFlow {
        // The first flow is collected before the other settings flows are combined
        val settingsRef = Ref.ObjectRef<com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot?>()
        // Collection finishes here before the other flows are built, so settingsRef already holds
        // whatever TradesSummaryCollector stored when it is handed to CombinedSettingsFlow.
        flow { MemberLocationTradesSummaryLambda(AppConfig.getShopId())(this) }
            .catch { VipMemberSettingsErrorHandler().handle(it) }
            .collect(TradesSummaryCollector(settingsRef))
        // When ConfigSwitch is off, the CRM slot still gets a flow from CrmMemberTierFlow2, so the
        // array keeps the same eight entries in the same order.
        return CombinedSettingsFlow(
            arrayOf(
                flow<MemberTierCalculateDescription?> { MemberTierCalculateDescriptionLambda(AppConfig.getShopId())(this) }.catch { MemberTierDescriptionCoroutine(this).run() },
                flow { fetchVipInfo(AppConfig.getShopId(), AppConfig.isEnabledFor(MemberFeature.LocationMember)) }.catch { VipMemberSettingsFallback() },
                VipMemberDisplaySettingsFlow(AppConfig.getShopId()).flow.catch { VipMemberDisplaySettingsFallback() },
                flow { BrivaNorSettingListFlow(AppConfig.getShopId()).collectTo(this) }.catch { BrivaNorSettingsErrorHandler(this@BrivaNorViewModelV3).run() },
                if (ConfigSwitch.isEnabled()) flow(CrmMemberTierFlow(AppConfig.getShopId())).catch { CrmMemberTierErrorHandler(this@BrivaNorViewModelV3).handle() } else CrmMemberTierFlow2().flow,
                flow { MemberInfoFetcher(app.startup.MemberPreferences().id.toInt())(this) }.catch { onMemberPersonalInfoError(it) },
                flow { RefereeProfileFetcher(AppConfig.getShopId(), this).fetch() }.catch { EmployeeReferralInfoFlow().onError(this, it) }
            ),
            settingsRef,
            this
        )
    }

    val memberLiveData = MutableLiveData<CardInfoItem>()
    val brivaNorInfo get() = memberLiveData
    val pageLiveData = MarkerEvent { StabilityMarkerC() }
    val errorLiveData = MarkerEvent { StabilityMarker() }
    val dialogLiveData = MutableLiveData<ShowApiError>()
    val presentLiveData = MutableLiveData<ErrorInfo>()
    val bindingLiveData = MarkerEvent { StabilityHolder() }
    val couponLiveData = MarkerEvent { StabilityMarkerD() }
    private val navigationLiveData = MutableLiveData<PlaceholderStabilityMarker>()
    val couponDetailLiveData = MutableLiveData<BrivaNorStabilityMarker>()
    val navigationEventLiveData = MutableLiveData<NavigationEvent>()
    val bindingEnabledLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    internal val lineBindingRewardEvent = MarkerEvent { PlaceholderStabilityMarker() }
    internal val lineBindingCouponDialogEvent = MarkerEvent { PlaceholderStabilityMarker() }

    /** What a tapped present or member-rights row asks the page to open. */
    sealed interface Action {
        data class OpenCoupon(val id: Long) : Action
        data class OpenECoupon(val id: Long) : Action
        object OpenBirthdayECoupon : Action
        object OpenMemberRight : Action
    }
    val actionEvent = MutableLiveData<Action>()
    /** A present of a kind with no coupon of its own was tapped. */
    val presentEvent = MarkerEvent { Unit }

    /** The member's CRM tier, the shop's card levels and how the tier is counted, once the zone has them. */
    data class CrmData(val memberTier: CrmMemberTierData, val shopMemberCard: CrmShopMemberCard, val memberTierCalculateDescription: String?)
    val crmData = MutableLiveData<CrmData>()

    fun isMemberInfoComplete(): Boolean = !repo.memberStatus.isInfoIncomplete()

    fun dismissLoading() = secondaryData.postValue(ShowProgressBarResult(false))

    /** Loads the LINE joining rewards; the first time the coupon dialog's event fires, later the reward event. */
    fun bindLineMember(appVer: String, lang: String) = viewModelScope.launch { LineJoiningRewardLoader(this@BrivaNorViewModelV3, true, appVer, lang)() }

    // Utility functions
    fun createDisplayCodeException(
        host: ErrorHolder.ErrorSource,
        apiCode: String,
        errorCode: String = "99"
    ): DisplayCodeException {
        // errorCode defaults to "99" when the caller gives none, and the category is always
        // BrivaNor.
        val formatted =
            ErrorHolder.formatCode(host, apiCode, errorCode, ErrorHolder.ErrorCategory.BrivaNor)
        return DisplayCodeException(formatted)
    }

    val phoneNumberLiveData = MutableLiveData<String>()
    val bindingResultLiveData = MutableLiveData<BindingLineMemberResult>()
    var phoneNumber: String = ""

    fun bindLineMember(lineId: String) {
        // The job runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Any exception from building or collecting this flow, including the toInt()
                // conversion, is logged, and bindingResultLiveData keeps its previous value.
                flow {
                    BindLineMemberCoroutine(
                        this,
                        NyConfigV2.getAppVersionName(),
                        memberHelper.memberCountryProfileId.toInt(),
                        memberHelper.memberPhoneNumber,
                        memberHelper.memberCountryCode,
                        lineId,
                        AppConfig.getShopId()
                    ).run()
                }.collect {
                    // A null returnCode maps to Unknown, so every collected response posts a
                    // result.
                    bindingResultLiveData.value = it.returnCode?.let { code -> BindingLineMemberResult.from(code) } ?: BindingLineMemberResult.Unknown
                }
            } catch (e: Throwable) {
                CrashLogger.log(e)
            }
        }
    }

    fun hasVipStatus(): Boolean {
        val data = repo.statusStore.vipMemberData
        val member = data?.vipMember
        val status = member?.statusTypeDef
        // A null at any level leaves status null, and the result is true only when CardInfoHelper
        // treats the status as non-empty.
        return !status.isNullOrEmpty()
    }

    fun triggerLineBindingFlow() {
        viewModelScope.launch {
            try {
                flow { LineBindingEnableFlow(AppConfig.getShopId())(this) }
                    .collect { response ->
                        when (response.returnCode) {
                            // Only API0001 takes its value from response.data. Every other code,
                            // and any thrown error, sets false, so observers always receive a
                            // value.
                            ApiReturnCode.API0001.toString() -> bindingEnabledLiveData.value = response.data
                            ApiReturnCode.API0002.toString() -> bindingEnabledLiveData.value = false
                            else -> bindingEnabledLiveData.value = false
                        }
                    }
            } catch (e: Throwable) {
                CrashLogger.log(e)
                bindingEnabledLiveData.value = false
            }
        }
    }
}

/** An event that carries no data: each post without a value hands its observers a fresh [make]. */
class MarkerEvent<T>(private val make: () -> T) : MutableLiveData<T>() {
    override fun postValue(value: T?) = super.postValue(value ?: make())
}
