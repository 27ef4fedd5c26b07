package app.brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import app.appinfo.AppInfo
import app.cardinfo.CardInfoHelper
import app.cardinfo.CardInfoItem
import app.config.AppConfig
import logging.CrashLogger
import app.errorcode.ErrorHolder
import app.errorinfo.ErrorInfo
import app.holder.SecondaryDataHolder
import app.login.LoginSession
import app.memberfeature.MemberFeature
import app.switches.ConfigSwitch
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BrivaNorViewModel(
    private val memberHelper: LoginSession,
    private val repo: MemberWrapper = MemberWrapper()
) : ViewModel() {
    
    // Navigation events
    sealed interface NavigationEvent {
        object ExitEvent : NavigationEvent
        data class GoToCouponDetailPage(val presentId: Long) : NavigationEvent
        data class GoToCouponProductPage(val presentId: Long) : NavigationEvent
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
    
    // Asynchronous loading using configured settings flow
    suspend fun getVipMemberSettings(): CombinedSettingsFlow {
        // The first flow is collected before the other settings flows are combined
        val settingsRef = Ref.ObjectRef<Any?>()
        // Collection finishes here before the other flows are built, so settingsRef already holds
        // whatever CouponDataCollector stored when it is handed to CombinedSettingsFlow.
        flow(CouponDataFetcher(AppConfig.getShopId()))
            .catch(VipMemberSettingsErrorHandler())
            .collect(CouponDataCollector(settingsRef))
        // When ConfigSwitch is off, the CRM slot still gets a flow from CrmInitialValue, so the
        // array keeps the same eight entries in the same order.
        return CombinedSettingsFlow(
            arrayOf(
                flow(MemberTierFetcher(AppConfig.getShopId())).catch(MemberTierErrorHandler()),
                flow(VipTierFetcher(AppConfig.getShopId(), AppConfig.isEnabledFor(MemberFeature.LocationMember))).catch(VipTierErrorHandler(this)),
                flow(MemberFeatureFetcher(AppConfig.getShopId())).catch(MemberFeatureErrorHandler(this)),
                flow(BrivaNorSettingsFetcher(AppConfig.getShopId())).catch(BrivaNorErrorHandler(this)),
                if (ConfigSwitch.isEnabled()) flow(CrmTierFetcher(AppConfig.getShopId())).catch(CrmMemberTierErrorHandler(this)) else flow(CrmInitialValue()),
                flow(MemberLevelFetcher(AppConfig.getShopId())).catch(MemberLevelErrorHandler()),
                flow(EmployeeReferralFetcher(AppConfig.getShopId())).catch(EmployeeReferralErrorHandler())
            ),
            settingsRef,
            this
        )
    }

    private val memberLiveData = MutableLiveData<CardInfoItem>()
    private val pageLiveData = MutableLiveData<StabilityMarkerC>()
    private val errorLiveData = MutableLiveData<StabilityMarkerB>()
    private val dialogLiveData = MutableLiveData<ShowApiError>()
    private val presentLiveData = MutableLiveData<ErrorInfo>()
    private val bindingLiveData = MutableLiveData<StabilityMarkerA>()
    private val couponLiveData = MutableLiveData<StabilityMarkerD>()
    private val navigationLiveData = MutableLiveData<PlaceholderStabilityMarker>()
    val couponDetailLiveData = MutableLiveData<BrivaNorStabilityMarker>()
    val navigationEventLiveData = MutableLiveData<NavigationEvent>()
    val bindingEnabledLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()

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

    private val phoneNumberLiveData = MutableLiveData<String>()
    private val bindingResultLiveData = MutableLiveData<BindingLineMemberResult>()
    private var phoneNumber: String = ""

    fun bindLineMember(lineId: String) {
        // The job runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Any exception from building or collecting this flow, including the toInt()
                // conversion, is logged, and bindingResultLiveData keeps its previous value.
                flow(
                    BindLineMemberCoroutine(
                        memberHelper.memberPhoneNumber,
                        AppConfig.getShopId(),
                        lineId,
                        AppInfo.getAppVersionName(),
                        memberHelper.memberCountryCode,
                        memberHelper.memberCountryProfileId.toInt()
                    )
                ).collect {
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
        return !CardInfoHelper.isNullOrEmpty(status)
    }

    fun triggerLineBindingFlow() {
        viewModelScope.launch {
            try {
                flow(LineBindingEnableFlow(AppConfig.getShopId()))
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
