/*
 * The app's main screen. On a fresh launch it passes the launch intent to the first matching
 * handler, places the home fragment, and starts the referral code, push profile, announcement,
 * force-logout and sidebar requests. MainState holds one gate flag per start-up check. Each
 * asynchronous result sets its flag and calls showNext, so the dialog queue moves forward as
 * results arrive, in any order. onResume reopens most gates and runs the enable status, CMS
 * header, coupon and VIP checks again. Back presses go through the back stack, then
 * BackPressHandler fragments, then a return to the home page, then a two-press exit.
 */
package com.torlanix

import activitylevel.ActivityLevel
import android.app.AlertDialog
import android.util.Log
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import announcement.AnnouncementDialogManager
import announcement.ForceLogoutChecker
import announcement.ForceLogoutVersionComparator
import announcement.ForceLogoutVersionInfo
import appinfo.AppInfoManager
import appmain.AnnouncementResult
import basepage.BackPressHandler
import basepage.UpdateNavigator
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.helper.DeepLinkHelper
import com.torlanix.base.utils.referral.ReferralSourceType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import app.startup.BrivaNorResultMapper
import app.startup.MultiResponseMapper
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore
import config.NyConfigV2
import ecouponshare.CouponListMapper
import ecouponshare.CouponListSubscriber
import ecouponshare.ECouponListMapper
import ecouponshare.ECouponListSubscriber
import ecouponshare.ECouponShareChecker
import ecouponshare.ECouponSharePreferences
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit
import mainpage.AnnouncementMapper
import app.startup.ActivityHolder
import app.startup.AnnouncementLogoutHandler
import mainpage.AnnouncementZipper
import mainpage.AppGuidManager
import mainpage.AppLinkHandler
import mainpage.CmsHeaderMapper
import mainpage.ConditionalIntentHandler
import mainpage.DialogEvent
import mainpage.ECouponCheckCallback
import mainpage.ExitConfirmResetTask
import mainpage.ExitConfirmState
import mainpage.FlowableResultCheck
import mainpage.ForceUpdateCancelListener
import app.startup.UpdateDialogClickListener as ForceUpdateClickListener
import mainpage.ForcedLogoutVersionMapper
import mainpage.InstantDestinationHandler
import mainpage.IntentHandleContext
import mainpage.IntentHandler
import mainpage.IntentHandlerComparator
import mainpage.MainLiveDataObserver
import mainpage.MainPageHost
import mainpage.MainPageTracker
import mainpage.MainRepository
import app.startup.UpdateDialogClickListener as OptionalUpdateClickListener
import app.startup.MainActivityClickListener as OptionalUpdateDismissListener
import prefs.PreferenceUtils as PreferenceEditor
import mainpage.PushMessageHandler
import mainpage.PushProfileUpgradeFunction
import mainpage.PushSchemeHandler
import mainpage.ReferralResultMapper
import mainpage.SchemeHandler
import mainpage.ShopStatusMapper
import mainpage.VipInfoMapper
import wallet.RedirectResultHandler as WalletLaunchCallback
import mainpage.WalletNavigation
import member.ForceLoginSetting
import security.LoginChecker as MemberStatus
import member.PendingMemberAction
import menu.MenuHelper
import navigation.FragmentLauncher
import notification.NotificationPermissionChecker
import notifysetting.NotifyType
import prefs.AppSharedPreferences
import prefs.PreferenceUtils
import router.ActivityRouter
import rx.BaseSubscriber
import rxext.RxExt
import rxext.RxRetry
import shop.EmployeeReferralCodeInfo
import shop.ShopFeature
import shopstatus.ShopStatusView
import tracker.LegacyTracker
import tracker.ModernTracker
import security.LoginChecker
import util.SchedulersTransformer
import viewmodel.MainViewModel
import wallet.WalletLauncher
import wallet.WalletProvider as WalletLauncherStore
import wallet.WalletUrlHandler

/**
 * The MainPageHost methods below all act on mainState, so fragments and helpers drive the same
 * dialog queue as this activity. Requests are registered with addDisposable, which comes from
 * RetrofitActivity.
 */
class MainActivity : RetrofitActivity(), MainPageHost {
    /**
     * Created in onCreate before any observer or checker that uses it. The force-logout message is
     * kept on MainState's companion, not on this instance.
     */
    lateinit var mainState: MainState
    lateinit var deepLinkHelper: DeepLinkHelper
    lateinit var viewModel: MainViewModel
    lateinit var appPreferences: SharedPreferences
    lateinit var pageTracker: MainPageTracker
    /**
     * Set only after the fresh-launch block. onResume, onPause and checkCouponNotifications all
     * rely on it, and none of them run when onCreate finishes early.
     */
    lateinit var couponRefresher: ECouponShareChecker
    lateinit var optionsMenuHelper: MenuHelper
    /**
     * Assigned only when announcements arrive non-empty. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var announcementDialog: AnnouncementDialogManager
    /**
     * Assigned only when at least one force-logout version is returned, so the same
     * uninitialized-read rule applies.
     */
    lateinit var forceLogoutDialog: ForceLogoutChecker
    /**
     * isWaitingForExit is set by the first back press on a home fragment and cleared by
     * ExitConfirmResetTask 2000 ms later.
     */
    var exitFlag = ExitConfirmState()
    /**
     * Stays true until the end of the first onResume. It decides whether gates are reopened and
     * whether force login may be queued.
     */
    var firstResume = true
    /**
     * Once true, it stays true for the life of this instance. From then on, every later resume
     * closes the login and coupon gates without checking.
     */
    var loginPromptShown = false
    val announcementRepo = MainRepository()
    /**
     * Read again from preferences on every resume, so a value written elsewhere takes effect on
     * the next resume.
     */
    var notificationPermissionAsked = false
    @JvmField var pendingFlag = false
    var popupAd: PopupAd? = null
    val walletLauncher: WalletLauncherStore = WalletLauncherActivityStore(this)
    /**
     * Set only on a fresh launch. After recreation from saved state it stays null, so the event
     * listener below is skipped.
     */
    var walletLauncherHandle: WalletLauncher? = null

    override fun getRequiredLevel(): ActivityLevel = ActivityLevel.LevelZero

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        appPreferences = AppSharedPreferences(this)
        mainState = MainState()
        deepLinkHelper = DeepLinkHelper(ActivityRouter(this))
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // The numbers 0 to 9 each pair one LiveData with MainLiveDataObserver. These observers are
        // registered before the savedInstanceState check, so they are attached again after
        // recreation.
        MainLiveDataObserver.observe(this, 0, viewModel.navigateEvent.value, this)
        MainLiveDataObserver.observe(this, 1, mainState.announcementEvent.value, this)
        MainLiveDataObserver.observe(this, 2, mainState.forceLogoutEvent.value, this)
        MainLiveDataObserver.observe(this, 3, mainState.forceLoginEvent.value, this)
        MainLiveDataObserver.observe(this, 4, mainState.appDisableEvent.value, this)
        MainLiveDataObserver.observe(this, 5, mainState.forceUpdateEvent.value, this)
        MainLiveDataObserver.observe(this, 6, mainState.notificationPermissionEvent.value, this)
        MainLiveDataObserver.observe(this, 7, mainState.popupAdEvent.value, this)
        MainLiveDataObserver.observe(this, 8, mainState.vipEvent.value, this)
        MainLiveDataObserver.observe(this, 9, mainState.referralEvent.value, this)
        // Intent routing, wallet wiring, the home fragment and the referral check run only on a
        // fresh launch. After recreation the fragment manager restores the content frame.
        if (savedInstanceState == null) {
            val launcher = walletLauncher.wallet
            walletLauncherHandle = launcher
            val walletHandle = WalletUrlHandler(launcher)
            findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
                ?.setOnWalletPageClickListener(WalletNavigation.ClickListener(launcher))
            val sp = IntentHandleContext(WeakReference(this))
            val launchIntent: Intent? = intent
            // The wallet handler is always a candidate. Every other handler is paired with a
            // condition computed from the intent and wrapped in ConditionalIntentHandler. For
            // example, an intent that has both a scheme and the gcm message extra makes two
            // conditions true, and IntentHandlerComparator decides which of the two is tried
            // first.
            val handleList = arrayOf<IntentHandler>(walletHandle).toList()
            val conditionHandlers = listOf(
                Pair(
                    launchIntent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") ?: false,
                    AppLinkHandler(sp, launchIntent?.dataString)
                ),
                Pair(
                    launchIntent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink") ?: false,
                    AppLinkHandler(sp, launchIntent?.dataString)
                ),
                Pair(
                    launchIntent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme") ?: false,
                    PushSchemeHandler(launchIntent, sp)
                ),
                Pair(
                    launchIntent?.scheme?.isNotEmpty() == true,
                    SchemeHandler(launchIntent, sp)
                ),
                Pair(
                    launchIntent?.extras?.containsKey("com.torlanix.gcm.notify.message") ?: false,
                    PushMessageHandler(launchIntent?.extras ?: Bundle(), sp)
                ),
                Pair(
                    if (sp.activityReference != null) launchIntent?.extras?.containsKey("instantDestination") ?: false else false,
                    InstantDestinationHandler(sp)
                )
            )
            // Handlers are tried in priority order; the first one accepting the intent handles it
            val sortedHandlers = (handleList + conditionHandlers.map { ConditionalIntentHandler(it) }).toMutableList()
            sortedHandlers.sortWith(IntentHandlerComparator())
            val fdlHandler = sortedHandlers.firstOrNull { handler ->
                handler.canHandle(launchIntent)
            }
            // handle returns a function, which is invoked here, and its result is cast to Boolean.
            // When no handler accepts the intent, the fallback lambda gives false. A result that
            // is not a Boolean would throw ClassCastException.
            val isFromFdlPush = (fdlHandler?.handle(launchIntent) ?: { false }).invoke() as Boolean

            sp.shareSettings.value?.let {
                // PreferenceEditor is PreferenceUtils under another import name. This write
                // happens only when shareSettings holds a value.
                PreferenceEditor.putBoolean(it.preferences, "com.ecouponshare.broadcast", isFromFdlPush)
            }
            walletLauncherHandle?.setEventListener(WalletLaunchCallback(this))
            val sharedPreferences = PreferenceUtils.getDefault(this)
            // The reset applies only when the intent lacks the welcome-page extra and the default
            // preferences hold true under the broadcast key. A missing key counts as false.
            if (!intent.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false)
                && (if (sharedPreferences.contains("com.ecouponshare.broadcast")) sharedPreferences.getBoolean("com.ecouponshare.broadcast", false) else false)
            ) {
                PreferenceEditor.putBoolean(sharedPreferences, "com.ecouponshare.broadcast", false)
            }
            // Calling finish inside onCreate makes Android go straight to onDestroy. The early
            // return therefore also skips couponRefresher, pageTracker and every request below,
            // and onResume and onPause never run to use them.
            if (!isTaskRoot) {
                finish()
                return
            }
            val homePageFragment = PxShopMainFragment.newHomePage()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, homePageFragment)
                .commitAllowingStateLoss()
            // Runs the replace at once, so the home fragment is attached before the status view
            // and dialogs are set up. commitAllowingStateLoss avoids an exception if state was
            // already saved.
            supportFragmentManager.executePendingTransactions()

            if (NyConfigV2.isShopStatusViewEnabled()) {
                // The parameters -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                // bottomToBottom = 0 is PARENT_ID, which pins the view to the bottom of the root.
                // The status view gate stays open here, and showHomeTab is what closes it.
                ConstraintLayout.LayoutParams(-1, -2).also {
                    it.bottomToBottom = 0
                }.let {
                    val rootView: ViewGroup = findViewById<ConstraintLayout>(R.id.activity_main_root_view)
                    val viewFrom = getString(R.string.fa_home)
                    rootView.addView(ShopStatusView(this, viewFrom = viewFrom), it)
                }
            } else {
                mainState.isShopStatusViewDone = true
                mainState.showNext()
            }

            // A launch that a link or push handler accepted skips the referral check altogether.
            // Otherwise a logged-in member with a stored employee code triggers the insert
            // request, and ReferralCodeSubscriber receives both the activity and the code info.
            if (isFromFdlPush) {
                mainState.isReferralCheckDone = true
                mainState.showNext()
            } else {
                EmployeeReferralCodeInfo(this).let { referralInfo ->
                    if (MemberStatus.isLoggedIn() && referralInfo.hasReferralCode()) {
                        val isNotificationEnabled = NotificationPermissionChecker(this).isEnabled()
                        val shopId = NyConfigV2.shopId
                        TorlaNixApiClientV2.insertReferralCode(
                            AppGuidManager().getGuid(),
                            shopId,
                            referralInfo.locationId,
                            referralInfo.getReferralCode(),
                            isNotificationEnabled,
                            referralInfo.getReferralSource(),
                            ReferralSourceType.EMPLOYEE_REFERRAL_CODE.value
                        ).map(ReferralResultMapper)
                            .subscribeWith(ReferralCodeSubscriber(this, referralInfo))
                            .let { disposable -> addDisposable(disposable) }
                    } else {
                        mainState.isReferralCheckDone = true
                        mainState.showNext()
                    }
                }
            }
        }
        // The pending member action is cleared on every creation, including recreation.
        PendingMemberAction.setAction(null)
        // The 0 tags this callback's use. checkCouponNotifications later casts this callback back
        // to reach the activity's mainState.
        couponRefresher = ECouponShareChecker(this, mainState, ECouponSharePreferences(this), ECouponCheckCallback(this, 0))
        pageTracker = MainPageTracker(this)
        setupToolbar(R.id.activity_main_toolbar).apply {
            // Removes the start insets, including the one beside the navigation icon. The current
            // end inset is kept unchanged.
            contentInsetStartWithNavigation = 0
            setContentInsetsRelative(0, contentInsetEnd)
            setSupportActionBar(this)
        }
        // The config version name is the fallback. A non-null versionName from the package manager
        // replaces it, and a NameNotFoundException leaves the fallback in place. This value goes
        // only into the announcement query.
        var appVersionName = NyConfigV2.getAppVersionName()
        try {
            packageManager.getPackageInfo(packageName, 0).apply {
                if (versionName != null) appVersionName = versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // The push profile upgrade runs only once a GUID is stored. If lastVersionCode is positive
        // and at least the installed versionCode (for example 18 and 18), the code is simply
        // rewritten. If it is 0 or lower (for example 16 against 18), push profiles are fetched
        // and passed through PushProfileUpgradeFunction with both codes. The new code is saved
        // only in onNext, so a failed request is retried on the next creation.
        AppGuidManager().let {
            if (it.preferences == null) it.init()
            if (it.preferences.contains("com.torlanix.app.guid")) {
                val lastVersionCode = appPreferences.getInt("lastUpgradedAppVersion", 0)
                try {
                    packageManager.getPackageInfo(packageName, 0).apply {
                        if (lastVersionCode > 0 && lastVersionCode >= versionCode) {
                            val editor = appPreferences.edit()
                            editor.putInt("lastUpgradedAppVersion", versionCode)
                            editor.apply()
                        } else {
                            TorlaNixApiClient.instance.notifyService.getAllAppPushProfileDataFromReplica(it.getGuid())
                                .compose(SchedulersTransformer())
                                .flatMap(PushProfileUpgradeFunction(this@MainActivity, lastVersionCode, versionCode))
                                .subscribeWith(object : BaseSubscriber<ReturnCode>() {
                                    override fun onNext(returnCode: ReturnCode) {
                                        val editor = this@MainActivity.appPreferences.edit()
                                        editor.putInt("lastUpgradedAppVersion", versionCode)
                                        editor.apply()
                                    }
                                }).let { disposable -> addDisposable(disposable) }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val shopId = NyConfigV2.shopId
        val isLoggedIn = MemberStatus.isLoggedIn()
        // zip emits only once both sources have emitted. The forced-logout list is requested only
        // for a logged-in member; otherwise an empty list stands in. Mapping runs on the
        // computation thread and the results are delivered on the main thread. The SDK string
        // looks like "Android_33".
        Flowable.zip(
            TorlaNixApiClient.queryCdn(AppAnnouncementQuery(shopId, "Android", appVersionName, StringBuilder().append("Android_").append(Build.VERSION.SDK_INT).toString())).observeOn(Schedulers.computation()).map(AnnouncementMapper).observeOn(AndroidSchedulers.mainThread()),
            if (isLoggedIn) TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopId)).observeOn(Schedulers.computation()).map(ForcedLogoutVersionMapper).observeOn(AndroidSchedulers.mainThread()) else Flowable.just(ArrayList<ForceLogoutVersion>()),
            AnnouncementZipper
        ).subscribeWith(object : BaseSubscriber<AnnouncementResult>() {
            override fun onNext(announcement: AnnouncementResult) {
                var hasForceLogout = true
                // The announcement gate closes even when no announcements came back.
                mainState.isAnnouncementReady = true
                if (announcement.announcements.isNotEmpty()) {
                    announcementDialog = AnnouncementDialogManager(this@MainActivity, mainState, AnnouncementLogoutHandler(ActivityHolder(this@MainActivity), 0))
                    announcementDialog.show(announcement.announcements, 0)
                } else PreferenceUtils.getDefault(this@MainActivity).edit().run {
                    remove("com.announcementsharepreferences.actions")
                    commit()
                }
                if (announcement.forceLogoutVersions.isNotEmpty()) {
                    // Each version string is parsed into integer parts once. The parts are then
                    // sorted with ForceLogoutVersionComparator when there is more than one entry.
                    forceLogoutDialog = ForceLogoutChecker(this@MainActivity, AppInfoManager.getInstance().getVersionStore(), mainState, AnnouncementLogoutHandler(ActivityHolder(this@MainActivity), 1))
                    val checker = forceLogoutDialog
                    val versionInfos = ArrayList<ForceLogoutVersionInfo>()
                    for (version in announcement.forceLogoutVersions) {
                        val info = ForceLogoutVersionInfo()
                        info.version = version.Version
                        info.message = version.Message
                        info.versionParts = checker.parseVersion(info.version)
                        versionInfos.add(info)
                    }
                    if (versionInfos.size > 1) {
                        Collections.sort(versionInfos, ForceLogoutVersionComparator(checker))
                    }
                    // The current version here comes from NyConfigV2, not from the package-manager
                    // name used in the query. Missing parts count as 0, so 2.4 and 2.4.0 compare
                    // as equal.
                    val currentVersionParts = checker.parseVersion(NyConfigV2.getAppVersionName())
                    val lastVersionParts = checker.parseVersion(checker.versionStore.getLastVersionName())
                    // Find the first version the app has reached now but had not reached at the last recorded version
                    var matchedInfo: ForceLogoutVersionInfo? = null
                    // For example, with current 2.5, last recorded 2.3 and targets 3.0 and 2.4:
                    // for 3.0, 2 < 3, so it is not reached. For 2.4, 5 > 4 means it is reached,
                    // and the last version has 3 < 4, so it is below and 2.4 matches. A target
                    // equal to the last version leaves isLastBelow false and is never matched.
                    for (info in versionInfos) {
                        val targetParts = info.versionParts
                        var isCurrentReached = true
                        val currentSize = maxOf(currentVersionParts.size, targetParts.size)
                        for (index in 0 until currentSize) {
                            val current = if (checker.hasIndex(currentVersionParts, index)) currentVersionParts[index] else 0
                            val target = if (checker.hasIndex(targetParts, index)) targetParts[index] else 0
                            if (current != target) {
                                isCurrentReached = current >= target
                                break
                            }
                        }
                        if (isCurrentReached) {
                            var isLastBelow = false
                            val lastSize = maxOf(lastVersionParts.size, targetParts.size)
                            for (index in 0 until lastSize) {
                                val last = if (checker.hasIndex(lastVersionParts, index)) lastVersionParts[index] else 0
                                val target = if (checker.hasIndex(targetParts, index)) targetParts[index] else 0
                                if (last != target) {
                                    isLastBelow = last < target
                                    break
                                }
                            }
                            if (isLastBelow) {
                                matchedInfo = info
                                break
                            }
                        }
                    }
                    // The message is stored only when the checker has a mainState. hasForceLogout
                    // is reported as true only when a match was found, and only when the list was
                    // non-empty.
                    if (matchedInfo != null) {
                        if (checker.mainState != null) {
                            MainState.forceLogoutMessage = matchedInfo.message
                        }
                    } else {
                        hasForceLogout = false
                    }
                    checker.callback?.onCheckResult(hasForceLogout)
                }
                // Called after every announcement result, whether or not a dialog or force logout
                // was queued.
                mainState.showNext()
            }
        }).let { disposable -> addDisposable(disposable) }
        FlowableResultCheck.check(
            TorlaNixApiClient.instance.shopService.getGetShopStaticSettingByGroupNameKey(NyConfigV2.shopId, "AppFirstDownload", "IsDisplay"),
            "getShopStaticSettingByGr\u2026y(shopId, groupName, key)"
        ).subscribeWith(object : BaseSubscriber<ShopStaticSettingByGroupNameKeyResponse?>() {
            override fun onNext(shopStaticSettingByGroupNameKeyResponse: ShopStaticSettingByGroupNameKeyResponse?) {
                val sp = PreferenceUtils.getDefault(this@MainActivity).edit()
                // The first-download flag is false only when the setting's value is exactly "0". A
                // null response or null data stores true.
                if (shopStaticSettingByGroupNameKeyResponse == null || shopStaticSettingByGroupNameKeyResponse.data == null || "0" != shopStaticSettingByGroupNameKeyResponse.data?.value) {
                    sp.putBoolean("com.is.show.firstdownload", true)
                    sp.commit()
                } else {
                    sp.putBoolean("com.is.show.firstdownload", false)
                    sp.commit()
                }
            }
        }).let { disposable -> addDisposable(disposable) }
        // The sidebar's start-up data: the answer as SidebarData, merged into the SidebarCache.
        TorlaNixApiClient.queryCdn(Android_getSidebarQuery(NyConfigV2.shopId)).observeOn(Schedulers.computation())
            .map { response -> response.data!! }.map(MultiResponseMapper.SIDEBAR).map(BrivaNorResultMapper.SIDEBAR_CACHE)
            .subscribe({}, { error -> Log.w("MainActivity", "sidebar data", error) }).let { disposable -> addDisposable(disposable) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // No items are inflated here. Returning true still displays the menu.
        optionsMenuHelper = MenuHelper(0)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        (if (NyConfigV2.isNewTrackerEnabled()) ModernTracker else LegacyTracker).release()
    }

    override fun onPause() {
        // clear disposes any coupon list queries still in flight, so their subscribers do not run
        // after a pause. Unlike dispose, it keeps the composite usable for the next resume.
        couponRefresher.disposables.compositeDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes reopen these gates so the dialog sequence runs again. The status view gate
        // reopens only when that view is enabled, since nothing else would close it.
        // isAnnouncementReady and isReferralCheckDone are not reset, because the announcements and
        // the referral code are checked only in onCreate.
        if (!firstResume) {
            mainState.isEnableStatusReady = false
            mainState.isLoginCheckDone = false
            mainState.isShopStatusViewDone = !NyConfigV2.isShopStatusViewEnabled()
            mainState.isECouponCheckDone = false
            mainState.isCmsHeaderReady = false
            mainState.isVipInfoReady = false
        }
        // The member badge (the hamburger's, the dashboard's Messages): whether the member has a message not read yet
        // (asked on each resume, as after a login).
        if (MemberStatus.isLoggedIn()) TorlaNixApiClient.instance.notifyService.getNotifyMessages(NyConfigV2.shopId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ answer ->
                sideMenuState?.keepNewMessage(answer.data.orEmpty())
                hamburgerIcon?.showBadge = sideMenuState?.shouldShowBadge() == true
            }, { error -> Log.w("MainActivity", "notify messages", error) }).let { disposable -> addDisposable(disposable) }
        TorlaNixApiClient.queryCdn(AppEnableStatusQuery(NyConfigV2.shopId, "Android"))
            .observeOn(Schedulers.computation()).map(ShopStatusMapper).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseSubscriber<ShopStatus>() {
                override fun onNext(status: ShopStatus) {
                    // The enable status is checked on every resume. A disabled app queues the
                    // AppDisable dialog before the queue advances.
                    mainState.isEnableStatusReady = true
                    if (!status.IsEnable) {
                        mainState.addDialog(MainState.DialogType.AppDisable)
                    }
                    mainState.showNext()
                }
            }).let { disposable ->
                addDisposable(disposable)
            }
        val cmsHeaderFlowable = TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(NyConfigV2.shopId))
        // The CMS header request is retried through RxRetry. Nothing in this class sets
        // isCmsHeaderReady or isVipInfoReady, so those gates depend on CmsHeaderSubscriber and
        // VipInfoSubscriber.
        RxRetry.retry(RxExt.applySchedulers(cmsHeaderFlowable)).map(CmsHeaderMapper).subscribeWith(CmsHeaderSubscriber(this)).let { disposable -> addDisposable(disposable) }
        // Force login is queued at most once, on the first resume, and it closes the coupon gate
        // without checking. Once the prompt has been shown, later resumes also close that gate and
        // the login gate without checking for the life of this activity.
        if (firstResume && ForceLoginSetting.isEnabled() && ForceLoginSetting.isRequired() && !loginPromptShown) {
            loginPromptShown = true
            mainState.isLoginCheckDone = true
            mainState.isECouponCheckDone = true
            mainState.addDialog(MainState.DialogType.ForceLogin)
        } else if (!loginPromptShown) {
            // Before any force-login prompt, the coupon gate is decided by
            // checkCouponNotifications, which may close it at once or leave it for the list
            // subscribers.
            mainState.isLoginCheckDone = true
            checkCouponNotifications()
        } else {
            mainState.isLoginCheckDone = true
            mainState.isECouponCheckDone = true
        }
        // The notification gate is closed right away. The permission dialog is queued only when
        // notifications are off and the stored asked flag, under its key as spelled, is not true.
        mainState.isNotificationCheckDone = true
        notificationPermissionAsked = appPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && !notificationPermissionAsked) mainState.addDialog(MainState.DialogType.NotificationPermission)

        TorlaNixApiClientV2.getVIPMemberInfo(NyConfigV2.shopId).map(VipInfoMapper).subscribeWith(VipInfoSubscriber(this)).let { disposable -> addDisposable(disposable) }
        // One showNext call after all of the synchronous gate changes above. Clearing firstResume
        // afterwards makes the next resume reopen the gates.
        mainState.showNext()
        firstResume = false
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Exposes the dialog LiveData held by mainState to MainPageHost callers.
     */
    override fun getDialogEvent(): LiveData<DialogEvent> = mainState.dialogEvent.value

    override fun showNextDialog() {
        mainState.showNext()
    }

    override fun addDialog(pendingDialog: MainState.DialogType) {
        mainState.addDialog(pendingDialog)
    }

    /**
     * For a non-member the coupon gate closes at once. For a member, both requested flags are
     * cleared first, so each list query is sent whenever its feature is enabled.
     */
    fun checkCouponNotifications() {
        if (LoginChecker.isLoggedIn(this)) {
            val shareChecker = couponRefresher
            shareChecker.isECouponListRequested = false
            shareChecker.isCouponListRequested = false
            val triggerPreferences = shareChecker.sharePreferences.preferences
            // A missing trigger time counts as 0, making the elapsed time the whole epoch, which
            // is well over 24 hours.
            val lastTrigger = if (triggerPreferences.contains("com.ecouponshare.last.trigger")) triggerPreferences.getLong("com.ecouponshare.last.trigger", 0L) else 0L
            val elapsedMillis = System.currentTimeMillis() - lastTrigger
            // toHours truncates, so 23 h 59 min counts as 23 and falls through to close the gate.
            // For example, a trigger 10 hours ago also closes the gate right away.
            if (TimeUnit.MILLISECONDS.toHours(elapsedMillis) >= 24L) {
                val broadcastPreferences = shareChecker.sharePreferences.preferences
                // A missing broadcast key counts as not broadcast. A stored true, written on a
                // handled link or push launch, skips the queries.
                val isNotBroadcast = if (broadcastPreferences.contains("com.ecouponshare.broadcast")) !broadcastPreferences.getBoolean("com.ecouponshare.broadcast", false) else true
                if (isNotBroadcast) {
                    if (NyConfigV2.isFeatureEnabled(ShopFeature.ECoupon) && !shareChecker.isECouponListRequested) {
                        val flowable = TorlaNixApiClient.queryCdn(ECouponListQuery(NyConfigV2.shopId))
                            .observeOn(Schedulers.computation()).map(ECouponListMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                        shareChecker.disposables.compositeDisposable.add(flowable.subscribeWith(ECouponListSubscriber(shareChecker)))
                    }
                    if (NyConfigV2.isCouponEnabled() && !shareChecker.isCouponListRequested) {
                        val flowable = TorlaNixApiClient.queryCdn(CouponListQuery(NyConfigV2.shopId, "list"))
                            .observeOn(Schedulers.computation()).map(CouponListMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                        shareChecker.disposables.compositeDisposable.add(flowable.subscribeWith(CouponListSubscriber(shareChecker)))
                    }
                    // After the queries are sent, this method returns without closing the coupon
                    // gate. The list subscribers hold shareChecker for that.
                    return
                }
            }
            val callback = shareChecker.callback
            if (callback != null) {
                // The callback is cast back to ECouponCheckCallback to reach the activity's state.
                // If there is no callback, the gate stays open.
                val state = (callback as ECouponCheckCallback).activity.mainState
                state.isECouponCheckDone = true
                state.showNext()
            }
        } else {
            mainState.isECouponCheckDone = true
            mainState.showNext()
        }
    }

    fun applyNotifyDefaults(appVersionCode: Int, versionCode: Int, list: ArrayList<NotifyProfile>?) {
        // This recurses down to appVersionCode and then applies the steps in ascending order. For
        // example, with 16 and 18: the call at 16 changes nothing, the call at 17 switches
        // TradesOrder on, and the call at 18 switches ECoupon on. Recursion depth is versionCode
        // minus appVersionCode, and a null list changes nothing.
        if (appVersionCode < versionCode) applyNotifyDefaults(appVersionCode, versionCode - 1, list)
        if (versionCode == 17 && appVersionCode < 17) list?.firstOrNull { it.type == NotifyType.TradesOrder.name }?.switchValue = true
        if (versionCode == 18 && appVersionCode < 18) list?.firstOrNull { it.type == NotifyType.ECoupon.name }?.switchValue = true
    }

    override fun showHomeTab() {
        // Closes only the status view gate, without calling showNext, so the next showNext call
        // picks the change up.
        mainState.isShopStatusViewDone = true
    }

    override fun onBackPressed() {
        val content_frame = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Back-stack entries take priority over everything below, even when a BackPressHandler
        // fragment is present.
        val backStackCount = supportFragmentManager.backStackEntryCount
        // Takes the first fragment, in the manager's list order, that implements BackPressHandler.
        // If it returns false, the default back behaviour runs.
        val wrapperFilter = supportFragmentManager.fragments.stream().filter { fragment ->
            fragment is BackPressHandler
        }.map { fragment ->
            fragment as BackPressHandler
        }.findFirst()
        if (backStackCount > 0) {
            super.onBackPressed()
            return
        }
        if (wrapperFilter.isPresent) {
            if (!wrapperFilter.get().handleBackPressed()) {
                super.onBackPressed()
            }
        } else if (content_frame !is ShopMainFragmentV2 && content_frame !is PxShopMainFragment && content_frame !is TraceListTabFragment && content_frame !is BrivaNorFragmentV3) {
            val shopFragmentActivityIntentBuilder = FragmentLauncher()
            shopFragmentActivityIntentBuilder.fragment = PxShopMainFragment.newHomePage()
            shopFragmentActivityIntentBuilder.containerId = R.id.content_frame
            shopFragmentActivityIntentBuilder.launch(this)
        } else {
            val exitFlag = this.exitFlag
            // A second press within 2000 ms of the first calls super.onBackPressed through the
            // companion, bypassing this override. The no-argument Handler posts the reset on this
            // thread's looper, the main one.
            if (exitFlag.isWaitingForExit) {
                superBackPressed(this)
                return
            }
            exitFlag.isWaitingForExit = true
            Toast.makeText(applicationContext, this.getString(R.string.leaving_app), Toast.LENGTH_SHORT).show()
            Handler().postDelayed(ExitConfirmResetTask(exitFlag), 2000L)
        }
    }

    /**
     * The companion cannot call super on an instance, so this private method gives it that path.
     */
    private fun superOnBackPressedCall() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun superBackPressed(activity: MainActivity) {
            activity.superOnBackPressedCall()
        }

        @JvmStatic
        fun showForceUpdateDialog(activity: MainActivity, storeLink: String?, isForceUpdateCheck: Boolean?, builder: AlertDialog.Builder, isOpened: UpdateNavigator) {
            builder.setPositiveButton(R.string.announcement_go_update, ForceUpdateClickListener(activity, isForceUpdateCheck, isOpened, storeLink))
                .setTitle(R.string.announcement_fore_update_title).setOnCancelListener(ForceUpdateCancelListener(activity)).show()
        }

        @JvmStatic
        fun showOptionalUpdateDialog(activity: MainActivity, storeLink: String?, optionalUpdateCheck: Boolean?, builder: AlertDialog.Builder, isOpened: UpdateNavigator) {
            builder.setPositiveButton(R.string.announcement_go_update, OptionalUpdateClickListener(activity, optionalUpdateCheck, isOpened, storeLink))
                .setNegativeButton(R.string.ecoupon_dialog_promotion_i_know, OptionalUpdateDismissListener(activity))
                .setTitle(R.string.announcement_update_title).show()
        }
    }
}
