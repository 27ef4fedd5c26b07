/*
 * Merges the eight responses fetched after a VIP login into local state and a queue of follow-up
 * UI actions. It stores display settings, favourites and referee info. It then enqueues actions
 * tagged with an ActionPriority: referral binding, register present, first-download coupon, member
 * settings and login success. LoginActionDispatcher later handles each queued action, and the
 * dismiss callbacks of its popups call dispatchNext to step through the rest. Every enqueue must
 * happen before the final dispatchNext, because that call starts processing.
 */
package app.login.afterlogin

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfig
import app.favorite.model.FavoriteData
import app.api.ApiReturnCode
import json.JsonHelper
import app.login.LoginCompletionListener
import app.login.LoginTrackerPresenter
import app.login.R
import referee.RefereeInsertInfo2
import app.login.afterlogin.BrivaNorActionQueue.ActionPriority
import app.login.afterlogin.BrivaNorActionQueue.BrivaNorAction.RegisterPresentAction
import app.login.afterlogin.BrivaNorActionQueue.BrivaNorAction.WrapperAction
import app.brivanor.BrivaNorComponents
import app.brivanor.BrivaNorComponentsImpl
import app.referee.RefereeInfoStorage
import app.startup.AppContextHolder
import prefs.PreferenceUtils
import app.storage.SharedPrefs
import toast.ToastUtils as ToastHelper
import com.torlanix.data.model.ecoupon.ECouponFirstDownloadByAutoResponse
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import kotlin.jvm.functions.Function8
import kotlin.Pair
import com.apollographql.apollo.api.Response as o_2

class VipLoginSuccessHandler(
    private val presenter: AfterLoginPresenter,
    private val completion: LoginCompletionListener
) : Function8<VipMemberDataRoot, String, o_2<FavoriteListQuery.Data>, VIPMemberDisplaySettings, ECouponFirstDownloadByAutoResponse, PhpCouponFirstDownloadByAutoResponse, MemberRegisterPresent, RefereeInsert, Any> {
    /**
     * The returned Any only satisfies the Function8 signature and carries no data.
     */
    override operator fun invoke(
        vipResponse: VipMemberDataRoot,
        memberPhone: String,
        favoriteListQuery: o_2<FavoriteListQuery.Data>,
        memberDisplaySettingResponse: VIPMemberDisplaySettings,
        ecouponFirstDownloadResponse: ECouponFirstDownloadByAutoResponse,
        couponFirstDownloadResponse: PhpCouponFirstDownloadByAutoResponse,
        memberRegisterPresentResponse: MemberRegisterPresent,
        refereeInsertResponse: RefereeInsert
    ): Any {
        val isApiSuccess = vipResponse.returnCode == ApiReturnCode.API0001.toString()
        // A non-API0001 VIP data result shows a short toast, and processing continues either way.
        if (!isApiSuccess) {
            ToastHelper.show(
                presenter.context,
                presenter.context.getResources().getString(R.string.user_login_success),
                0
            )
        }
        LoginTrackerPresenter.getInstance().view?.onVipMemberDataLoaded(vipResponse)
        // The cast throws if the registered components object is not BrivaNorComponentsImpl.
        val brivaNorDataSaver =
            (BrivaNorComponents.get() as BrivaNorComponentsImpl).dataSaver
        // Clears previously saved BrivaNor data before the new results are applied.
        brivaNorDataSaver.reset()
        val favoriteData = favoriteListQuery.data
        // Favourites reach the tracker view only when both the query data and the converted list
        // are non-null.
        if (favoriteData != null) {
            val favoriteDataList: List<FavoriteData>? =
                FavoriteData.fromFavorites(
                    favoriteData.favorite
                )
            if (favoriteDataList != null) {
                LoginTrackerPresenter.getInstance().view?.onFavoriteListLoaded(favoriteDataList)
            }
        }
        val menuSettingResponseData = memberDisplaySettingResponse.data
        // The membership card, wallet and stamp point settings change only when settings data is
        // present; otherwise the previous AppConfig values remain.
        if (menuSettingResponseData != null) {
            AppConfig.setEnableMembershipCard(menuSettingResponseData.isEnableMembershipCard)
            AppConfig.setWalletSetting(menuSettingResponseData.walletSettingData)
            AppConfig.setEnableStampPoint(menuSettingResponseData.isEnableStampPoint)
        }
        // The whole settings response is serialized and saved under a fixed key in the member zone
        // preferences file, even when its data is null. apply writes in the background.
        val json = JsonHelper.gson.toJson(memberDisplaySettingResponse)
        val localSharedPreferences: SharedPreferences =
            AppContextHolder.context.getSharedPreferences(
                "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata",
                Context.MODE_PRIVATE
            )
        localSharedPreferences.edit()
            .putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", json)
            .apply()
        val refereeData = refereeInsertResponse.data
        // Referee location and name are stored only when both are non-empty; a response with only
        // one of them leaves the storage unchanged.
        if (!refereeData?.locationName.isNullOrEmpty() && !refereeData?.name.isNullOrEmpty()) {
            val refereeStorage = RefereeInfoStorage(
                presenter.context
            )
            refereeStorage.setLocationName(refereeData?.locationName)
            refereeStorage.setRefereeName(refereeData?.name)
        }
        // API0001 queues a successful binding with its register type, or None if absent. API2001
        // queues a failed binding with location and employee names, or empty strings if absent.
        // Any other code queues nothing.
        when (ApiReturnCode.from(refereeInsertResponse.returnCode)) {
            ApiReturnCode.API0001 -> {
                presenter.actionQueue.enqueue(
                    Pair(
                        ActionPriority.EmployeeReferralCode,
                        WrapperAction(
                            RefereeInsertInfo2(
                                isRefereeBindingSuccess = true,
                                registerType = refereeInsertResponse.data?.registerType ?: RefereeRegisterType.None
                            ),
                            EmployeeReferralBindingCallback(presenter)
                        )
                    )
                )
            }
            ApiReturnCode.API2001 -> {
                presenter.actionQueue.enqueue(
                    Pair(
                        ActionPriority.EmployeeReferralCode,
                        WrapperAction(
                            RefereeInsertInfo2(
                                isRefereeBindingSuccess = false,
                                locationName = refereeInsertResponse.data?.locationName ?: "",
                                employeeName = refereeInsertResponse.data?.name ?: ""
                            ),
                            ReferralCodeBindingCallback(presenter)
                        )
                    )
                )
            }
            else -> Unit
        }
        // Both present outcomes queue a RegisterPresent action, and MemberRegisterPresentHandler
        // later chooses the popup. Other codes, and null mapped to -1, queue nothing.
        when (memberRegisterPresentResponse.returnCode?.ordinal ?: -1) {
            ReturnCode.Successful.ordinal,
            ReturnCode.Success_Without_Send_Present.ordinal -> {
                presenter.actionQueue.enqueue(
                    Pair(
                        ActionPriority.RegisterPresent,
                        RegisterPresentAction(
                            memberRegisterPresentResponse,
                            MemberRegisterPresentHandler(presenter)
                        )
                    )
                )
            }
        }
        val sh = SharedPrefs.get(
            presenter.context
        )
        val editor = sh.edit()
        // The auto-draw flag is set on every call; commit writes it synchronously before the
        // coupon checks run.
        editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", true)
        editor.commit()
        if (presenter.hasFirstDownloadCoupon(
                ecouponFirstDownloadResponse,
                couponFirstDownloadResponse
            )
        ) {
            val firstDownloadPreferences = SharedPrefs.get(
                presenter.context
            )
            // Each source sets its own picked flag only when its data is non-empty. For example,
            // e-coupon data with an empty PHP list sets only the e-coupon flag.
            if (!ecouponFirstDownloadResponse.data.isNullOrEmpty()) {
                PreferenceUtils.putBoolean(firstDownloadPreferences, "com.ecoupon.is.firstdownload.picked", true)
            }
            if (!couponFirstDownloadResponse.data.isNullOrEmpty()) {
                PreferenceUtils.putBoolean(firstDownloadPreferences, "com.coupon.is.firstdownload.picked", true)
            }
            presenter.actionQueue.enqueue(Pair(ActionPriority.FirstDownloadCoupon, null))
        }
        // The settings step is queued whenever member settings are still needed, whatever the
        // coupon result.
        if (presenter.isMemberSettingsNeeded()) {
            presenter.actionQueue.enqueue(Pair(ActionPriority.GoToMemberSettingsPage, null))
        }
        // LoginSuccess is skipped only when there is a first-download coupon and member settings
        // are needed. Worked case: coupon=true and settings=true gives no LoginSuccess, so the
        // queue ends on the settings page. Coupon=false gives a queued LoginSuccess.
        if (!presenter.hasFirstDownloadCoupon(
                ecouponFirstDownloadResponse,
                couponFirstDownloadResponse
            ) || !presenter.isMemberSettingsNeeded()
        ) {
            presenter.actionQueue.enqueue(Pair(ActionPriority.LoginSuccess, null))
        }
        // Completion is signalled after every action is queued. dispatchNext then runs the first
        // entry, and later entries follow through the dismiss callbacks.
        completion.onComplete()
        presenter.actionQueue.dispatchNext()
        return Any()
    }

}
