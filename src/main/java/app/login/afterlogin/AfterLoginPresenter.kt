package app.login.afterlogin

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.api.ApiReturnCode
import app.config.AppConfig
import app.login.LoginCompletionListener
import app.login.LoginTrackerPresenter
import app.login.R
import app.webapi.CdnClientHolder
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.utils.referral.ReferralSourceType
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.ecoupon.ECouponFirstDownloadByAutoResponse
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.px.MemberRetailStoreRepo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import logging.CrashLogger
import mainpage.AppGuidManager
import notification.NotificationPermissionChecker
import referee.RefereeInsertInfo2
import shop.EmployeeReferralCodeInfo

/**
 * Runs the follow-up steps after a login: the queued actions and the popups they show. Each popup
 * moves the queue on when it closes.
 */
class AfterLoginPresenter(val context: Context) {

    internal val actionQueue = BrivaNorActionQueue()

    /** The VIP member data this login got; null until it answers. */
    internal var vipMemberData: VipMemberDataRoot? = null

    /** The member logged in as a VIP member (one with a VIP status). */
    val isVipLogin: Boolean
        get() = vipMemberData?.returnCode == ApiReturnCode.API0001.toString() && !isMemberSettingsNeeded()

    /**
     * The login's eight calls, together: the VIP member data, the member's phone, favourites, the
     * member-zone display settings, the first-download e-coupons and shop coupons handed out, the
     * register present and the referral code kept before the login. A call that fails counts as an
     * empty answer. [VipLoginSuccessHandler] then queues the after-login steps and runs them
     * ([LoginActionDispatcher]); the last tells the login step that the login went through.
     */
    fun start(phone: String, completion: LoginCompletionListener): Disposable {
        actionQueue.onAction = LoginActionDispatcher(this)::invoke
        // the PX member's chosen retail store comes with the login (StoreLocationObserver takes the answer)
        if (AppConfig.isRetailStoreEnabled) {
            Flowable.fromCallable { runBlocking { MemberRetailStoreRepo(context).updateSelectedRetailStore() } }
                .subscribeOn(Schedulers.io()).subscribe(StoreLocationObserver())
        }
        val shopId = AppConfig.getShopId()
        val api = TorlaNixApiClientV2.service
        val favoriteQuery = FavoriteListQuery(AppConfig.getFavoriteQueryParam())
        val referral = EmployeeReferralCodeInfo(context)
        val refereeInsert = if (referral.hasReferralCode()) {
            api.insertReferee(
                AppGuidManager().getGuid(), shopId, referral.locationId, referral.getReferralCode(),
                NotificationPermissionChecker(context).isEnabled(), referral.getReferralSource(),
                ReferralSourceType.EMPLOYEE_REFERRAL_CODE.value
            ).doOnNext { referral.clear() }
        } else {
            Flowable.just(RefereeInsert())
        }
        // each answer comes to the main thread, where the handler that zips them shows the popups
        fun <T> Flowable<T>.onMain(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        return Flowable.zip(
            api.getVIPMemberInfo(shopId).onErrorReturnItem(VipMemberDataRoot()).onMain().doOnNext { vipMemberData = it },
            Flowable.just(phone),
            Flowable.fromCallable { runBlocking { CdnClientHolder.bffClient.query(favoriteQuery).await() } }
                .onErrorReturn { Response.builder<FavoriteListQuery.Data>(favoriteQuery).build() }.onMain(),
            api.getVIPMemberDisplaySettings(shopId).onErrorReturnItem(VIPMemberDisplaySettings()).onMain(),
            api.setECouponFirstDownloadByAuto(shopId).onErrorReturnItem(ECouponFirstDownloadByAutoResponse()).onMain(),
            api.setCouponFirstDownloadByAuto(shopId).onErrorReturnItem(PhpCouponFirstDownloadByAutoResponse()).onMain(),
            api.getMemberRegisterPresent(shopId).onErrorReturn(ErrorFallbackMapper()).onMain(),
            refereeInsert.onErrorReturnItem(RefereeInsert()).onMain(),
            CombineFunction(VipLoginSuccessHandler(this, completion))
        ).subscribe({}, {
                CrashLogger.log(it)
                LoginTrackerPresenter.getInstance().view?.onLoginSuccess(false)
            })
    }

    /** Either first-download call handed the member a coupon. */
    fun hasFirstDownloadCoupon(eCoupons: ECouponFirstDownloadByAutoResponse, coupons: PhpCouponFirstDownloadByAutoResponse): Boolean =
        !eCoupons.data.isNullOrEmpty() || !coupons.data.isNullOrEmpty()

    /** The member has no VIP status yet: the member settings page follows the login, to fill the member's info in. */
    fun isMemberSettingsNeeded(): Boolean =
        vipMemberData?.returnCode == ApiReturnCode.API0001.toString() && vipMemberData?.datum?.vipMember?.statusTypeDef.isNullOrEmpty()

    /** Shows a popup; a null or empty description shows the title alone. */
    fun showPopup(title: String, description: String?, isCancelable: Boolean, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description?.takeIf { it.isNotEmpty() })
            .setPositiveButton(R.string.ok, null)
            .setCancelable(isCancelable)
            .setOnDismissListener { onDismiss.invoke() }
            .show()
    }

    /** Tells whether the referral code was bound, or to whom the member is already bound. */
    fun showEmployeeReferralCodeBindingResult(result: RefereeInsertInfo2) {
        val title = if (result.isRefereeBindingSuccess) {
            context.getString(R.string.login_employee_referral_binding_success)
        } else {
            context.getString(R.string.login_employee_referral_binding_failed, result.locationName, result.employeeName)
        }
        showPopup(title, null, false, ReferralPopupDismissAction(this))
    }
}
