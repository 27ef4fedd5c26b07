/*
 * Routes LiveData emissions to many different screens, views, adapters and view models through one
 * Observer class. Each public constructor stores its target together with a fixed integer tag.
 * onChanged then switches on that tag, casts the target and the emitted value to the types that
 * branch expects, and updates views, forwards data, records analytics or navigates. The only state
 * held here is the tag and the target, so any per-target state, such as skip flags or current item
 * lists, lives on the target itself.
 */
package app.observers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountComingToEndListFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionRegionDiscountListFragment
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.BrireDexTimesLayout
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.search.result.filter.SearchFilterCategoryFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import com.torlanix.views.CustomUITopBarView
import com.torlanix.views.NyBottomNavigationView
import analytics.Analytics
import backinstock2.BackInStockProductCardView
import backinstock2.BackInStockProductCardViewExtraInfo as ProductCardExtraInfo
import brand.BrandSaleResult
import buyagain.RadioItem
import productcard.viewmodel.ProductCardViewModel
import app.quaretix.CartListAdapter
import listdiff.ListDiffCallback as CartListDiffCallback
import app.quaretix.QuareTixController
import product.sku.briredex.ProductSkuView
import app.config.AppConfig
import app.startup.MigrationPreferences
import core.R
import coupon.CouponResult
import app.customui.SectionViewFactory
import categoryfilter.SearchFilterCategoryItem
import filter.SearchFilterCategoryLiveData
import listdiff.ListDiffCallback
import couponlist.ListAdapter2
import app.startup.ActivityExtrasProvider as ActivityArgsProvider
import login.R as LoginR
import app.login.afterlogin.LoginCheckSum
import app.navigation.routes.ScanResultBarcodeBundler
import com.torlanix.nineyirouter.NyRouter
import offlinepay.OfflinePaymentAdapter
import app.preference.PromotionSharePreferenceHelper
import productcard2.ProductCardPresenter
import productcard2.ProductCardView.ProductCardItemView
import productcard.ProductCardViewInfo
import productstate.ProductState
import promotion.R as PromotionR
import app.skuoption.PromotionTabAdapter
import listdiff.ListDiffCallback as PromotionTabDiffCallback
import app.skuoption.PromotionTabItem
import deeplink.isWalletRedirect
import deeplink.isWalletSdkResult
import navargs.LazyArgs
import app.cms.ViewActionRunnable
import app.scan.result.ScanResult
import barcode.ShowScannerAction
import searchfilter.SearchFilterCategoryData
import searchfilter.SearchFilterCategoryViewModel
import app.salepage.ServiceType
import shoppingcart.promotion.item.SectionClickListener
import app.tagcategory.ProductCardObserver
import app.tagcategory.TagCategoryDataSource
import tracking.AnalyticsScreenTracker
import app.poller.KindNormalizer as KindNormalizerHelper
import wallet.PageType

/**
 * The tag and the target are read-only and set once, so the branch that onChanged runs is fixed
 * when the observer is built. The private constructor means the tag can only come from one of the
 * typed overloads below.
 */
class ChangeDispatcher private constructor(val type: Int, val target: Any) : Observer<Any?> {

    /**
     * Each overload fixes the tag for its parameter type. Kotlin chooses the most specific
     * overload for the argument's static type, which decides which branch of onChanged will run.
     */
    constructor(b:LiveDataViewModel) : this(0, b)

    constructor(b:ProductCardViewModel) : this(1, b)

    constructor(b:CmsBuyAgainProductCardComponentView) : this(2, b)

    constructor(b:CouponMainFragment) : this(3, b)

    constructor(b:MelreVioListFragment) : this(4, b)

    constructor(b:LoginMainActivity) : this(5, b)

    constructor(b:LoginChecksumFragment) : this(6, b)

    constructor(b:LoginRegisterFragment) : this(7, b)

    constructor(b:LoginMainFragment) : this(8, b)

    constructor(b:LoginPasswordFragment) : this(9, b)

    constructor(b:PromoteTabFragment) : this(10, b)

    /**
     * An argument typed as an Activity subclass that has its own overload, such as
     * LoginMainActivity or ProductPageActivity, resolves to that overload rather than to this
     * Context one.
     */
    constructor(b:Context) : this(11, b)

    constructor(b:OfflinePaymentAdapter) : this(12, b)

    constructor(b:ListAdapter2) : this(13, b)

    constructor(b:ProductPageActivity) : this(14, b)

    constructor(b:MediatorLiveData<*>) : this(15, b)

    constructor(b:BrireDexTimesLayout) : this(16, b)

    constructor(b:PromotionTabAdapter) : this(17, b)

    constructor(b:BrandSalePageListActivity) : this(18, b)

    constructor(b:BrandListFragment) : this(19, b)

    constructor(b:ProductCardPresenter) : this(20, b)

    constructor(b:PxShopMainFragment) : this(21, b)

    constructor(b:CartListAdapter) : this(22, b)

    constructor(b:QuareTixController) : this(23, b)

    constructor(b:BarcodeScannerActivity) : this(24, b)

    constructor(b:SearchFilterCategoryFragment) : this(25, b)

    constructor(b:FrequentlyUsedView) : this(26, b)

    constructor(b:BackInStockProductCardView) : this(27, b)

    constructor(b:CustomUITopBarView) : this(28, b)

    constructor(b:NyBottomNavigationView) : this(29, b)

    /**
     * The suppression covers the generic casts below. For example, a cast to List<ProductSkuView>
     * only checks for List at runtime, so a wrong element type surfaces only when an element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The target is cast to MutableLiveData and given the value with postValue, so
                // this branch can be invoked from any thread. The value arrives on the main thread
                // later.
                val b = target as LiveDataViewModel
                (b as MutableLiveData<Any?>).postValue(t)
            }
            1 -> {
                val b = target as ProductCardViewModel
                // Replaces the data source's onLoaded callback with a ProductCardObserver that
                // holds the view model. Each emission installs a fresh callback.
                val a = t as TagCategoryDataSource
                a.onLoaded = ProductCardObserver(b)
            }
            2 -> {
                val b = target as CmsBuyAgainProductCardComponentView
                val l = t as RadioItem
                // Logs a buy-again product event carrying the product's id and name and the
                // component type name. The last two arguments are passed as null.
                Analytics.getInstance().trackEvent(b.context.getString(R.string.fa_cms_buy_again_product),
                        l.brandCategoryProduct.id.toString(), l.brandCategoryProduct.name,
                        b.componentType.name, null, null)
            }
            3 -> {
                val b = target as CouponMainFragment
                // A null result, or one without stopByScheme, leaves the tabs unchanged.
                val b2 = t as CouponResult?

                if (b2 != null && b2.data.stopByScheme != null) {

                    // The scheme maps to a tab index: "list" selects 0, "myecoupon" selects 1 and
                    // "ecouponhistory" selects 2. Any other string matches nothing. A missing tab
                    // makes getTabAt return null, so select is skipped.
                    when (b2.data.stopByScheme) {
                        "list" -> b.mTabLayout.getTabAt(0)?.select()
                        "myecoupon" -> b.mTabLayout.getTabAt(1)?.select()
                        "ecouponhistory" -> b.mTabLayout.getTabAt(2)?.select()
                    }
                }
            }
            4 -> {
                val b = target as MelreVioListFragment
                val list = t as PhpCouponList?

                if (list != null) {
                    // listType 0 filters the feed for first-download coupons before rendering.
                    // listType 1 renders the feed unchanged. Any other value renders nothing.
                    when (b.listType) {
                        0 -> {
                            val couponList = list.feed
                            val shareHelper = PromotionSharePreferenceHelper(b.requireContext())
                            val m = b.viewModel

                            // When the preference says first-download coupons should not be shown,
                            // every coupon whose normalized kind is "appfirstdownload" is removed
                            // before the per-item check below.
                            if (!shareHelper.shouldShowFirstDownload()) {
                                list.feed =
                                        ArrayList(couponList.filter { KindNormalizerHelper.normalize(it.coupon.kind) != "appfirstdownload" })
                            }

                            val result = arrayListOf<PhpCouponItem>()
                            list.feed.forEach {
                                // A coupon is kept if it is not of the first-download kind, or if
                                // user_take_status is set, or if it is a first-download coupon not
                                // yet shown whose inclusive start..end timestamp range contains
                                // the app registration date. For example, with range 100..200 and
                                // registration date 150, it is kept. With registration date 250,
                                // it is kept only if already taken.
                                val firstTime =
                                        (KindNormalizerHelper
                                                .normalize(it.coupon.kind) != "appfirstdownload" || it.coupon.user_take_status)
                                        || (KindNormalizerHelper
                                                .normalize(it.coupon.kind) == "appfirstdownload"
                                                        && !shareHelper.hasShownFirstDownload()
                                                        && MigrationPreferences.getInstance().appRegisterDate in it.start_date_timestamp..it.end_date_timestamp)

                                if (firstTime) result.add(it)
                            }

                            // The feed is overwritten with the filtered result, so anything that
                            // reads list.feed later sees only the kept coupons.
                            list.feed = result

                            b.renderCoupons(result)
                        }
                        1 -> {
                            val feed = list.feed

                            b.renderCoupons(feed)
                        }
                    }
                }
            }
            5 -> { //LoginMainActivity
                val b2 = t as Boolean?
                val b = target as LoginMainActivity

                if (b2 == true) {

                    try {
                        // LazyArgs is a delegate, so the arguments are resolved from the activity
                        // extras on first access. A failure there is caught below and falls back
                        // to finishLogin.
                        val args by LazyArgs(LoginMainActivityArgs::class, ActivityArgsProvider(b))
                        // Without route metadata, a wallet redirect URL returns a result to the
                        // caller, and any other case lets the login router finish. With metadata,
                        // the stored route is navigated to instead.
                        if (args.routeMeta == null ){
                            if (b.isWalletRedirect(args.redirectUrl)){
                                val data = Intent()
                                // SHOULD_VERIFY is the negation of the login setting's
                                // verifyRequired flag, and SHOULD_WELCOME is always false for this
                                // path.
                                data.putExtra("SHOULD_VERIFY", !b.loginSetting.verifyRequired)
                                data.putExtra("SHOULD_WELCOME", false)
                                data.putExtra("REDIRECT_URL", args.redirectUrl)
                                b.setResult(Activity.RESULT_OK, data)

                                AnalyticsScreenTracker.track(b.componentName.className, 0)
                            } else {
                                b.loginRouter.finishLogin(b)
                            }
                        } else {
                            args.routeMeta?.navigate(b, null)
                            AnalyticsScreenTracker.track(b.componentName.className, 0)
                        }

                    } catch (e: Exception) {
                        // Any exception while reading arguments or navigating ends in the same
                        // finishLogin call used by the non-wallet path.
                        b.loginRouter.finishLogin(b)
                    }

                }
            }
            6 -> {//LoginChecksumFragment
                val b2 = t as Boolean?
                val b = target as LoginChecksumFragment

                if (b2 == true) {

                    // Remaining milliseconds are turned into whole seconds by integer division.
                    // For example, 2500 ms gives 2. A null checksum gives 0.
                    val result = b.loginTimer.loginCheckSum as LoginCheckSum?

                    val seconds =  result?.remainingMillis()?.div(1000) ?: 0L

                    // Only the first true flag, in the order isFacebookLogin, isLineLogin,
                    // isShopAccountLogin, is logged. If none is set, no login event is sent, but
                    // user setup and completion still run.
                    if (b.mainViewModel.isFacebookLogin) {
                        Analytics.getInstance().trackLoginEventWithSource(b.getString(LoginR.string.fa_login_method_facebook), b.getString(LoginR.string.fa_login_status_finish), seconds, b.source)
                    } else if (b.mainViewModel.isLineLogin) {
                        Analytics.getInstance().trackLoginEventWithSource(b.getString(LoginR.string.fa_login_method_line), b.getString(LoginR.string.fa_login_status_finish), seconds, b.source)
                    } else if (b.mainViewModel.isShopAccountLogin) {
                        Analytics.getInstance().trackLoginEventWithSource(b.getString(LoginR.string.fa_login_method_shop_account),
                                b.getString(LoginR.string.fa_login_status_finish),
                                seconds,
                                b.source)
                    }

                    // The user is set and the account tracked from the presenter's values before
                    // completeLogin, so those calls use the credentials entered on this screen.
                    Analytics.getInstance().setUser(b.presenter.loginId, b.presenter.password)

                    b.loginTracker.trackPassword(b.presenter.password)
                    b.loginTracker.trackAccount(b.presenter.loginId)

                    b.mainViewModel.completeLogin()
                }
            }
            7 -> {//LoginRegisterFragment
                val b2 = t as Boolean?
                val b = target as LoginRegisterFragment

                if (b2 == true) {

                    // The timer's cid is passed as the third analytics argument here. The checksum
                    // branch passes elapsed seconds in that position instead.
                    val cid = b.loginTimer.cid

                    Analytics.getInstance().trackLoginEventWithSource(b.getString(LoginR.string.fa_login_method_phone),
                        b.getString(LoginR.string.fa_login_status_finish), cid, b.source)

                    // Registration takes the user and password from registerInfo, not from a
                    // presenter as the other login screens do.
                    Analytics.getInstance().setUser(b.registerInfo.user, b.registerInfo.password)

                    b.loginTracker.trackPassword(b.registerInfo.password)
                    b.loginTracker.trackAccount(b.registerInfo.user)

                    b.mainViewModel.completeLogin()
                }
            }
            8 -> {//LoginMainFragment
                val b2 = t as Boolean?
                val b = target as LoginMainFragment

                if (b2 == true) {
                    val view = b.loginMainView
                    // All the flags and the cid come from the fragment's loginMainView, but
                    // completeLogin is called on the fragment's own mainViewModel.
                    val cid = view.loginTimer.cid
                    if (view.mainViewModel.isFacebookLogin) {
                        Analytics.getInstance().trackLoginEvent(view.context.getString(LoginR.string.fa_login_method_facebook),
                                view.context.getString(LoginR.string.fa_login_status_finish), cid)
                    } else if (view.mainViewModel.isLineLogin) {
                        Analytics.getInstance().trackLoginEvent(view.context.getString(LoginR.string.fa_login_method_line),
                                view.context.getString(LoginR.string.fa_login_status_finish), cid)
                    } else if (view.mainViewModel.isShopAccountLogin && !view.mainViewModel.loginTracked) {
                        Analytics.getInstance().trackLoginEvent(view.context.getString(LoginR.string.fa_login_method_shop_account),
                                view.context.getString(LoginR.string.fa_login_status_finish), null)
                        Analytics.getInstance().trackLoginSuccess(view.context)
                    }
                    b.mainViewModel.completeLogin()
                }
            }
            9 -> {//LoginPasswordFragment
                val b2 = t as Boolean?
                val b = target as LoginPasswordFragment

                if (b2 == true) {
                    val cid = b.loginTimer.cid
                    // Uses trackLoginEvent without a source, unlike the checksum and register
                    // screens, which call the WithSource variant.
                    Analytics.getInstance().trackLoginEvent(b.getString(
                            LoginR.string.fa_login_method_phone), b.getString(LoginR.string.fa_login_status_finish), cid)

                    // Credentials come from mLoginPasswordPresenter, and they are tracked before
                    // completeLogin in the same order as the other password-based branches.
                    Analytics.getInstance().setUser(b.mLoginPasswordPresenter.loginId, b.mLoginPasswordPresenter.password)

                    b.loginTracker.trackPassword(b.mLoginPasswordPresenter.password)
                    b.loginTracker.trackAccount(b.mLoginPasswordPresenter.loginId)

                    b.mainViewModel.completeLogin()
                }
            }
            10 -> {//PromoteTabFragment
                val tabList = t as List<PromotionTab>?
                val b = target as PromoteTabFragment

                // The newest and coming-to-end tabs are always added. A null or empty tab list
                // therefore still produces these two tabs.
                b.addTab(b.getString(PromotionR.string.promotion_discount_header_newest), PromotionDiscountNewestListFragment::class.java.name)
                b.addTab(b.getString(PromotionR.string.promotion_discount_header_coming_to_end), PromotionDiscountComingToEndListFragment::class.java.name)
                // Only the first tab of each optional type is used, and its text from the list
                // becomes the title. The loyalty tab is added before the region tab whatever their
                // order in the list.
                tabList?.find { it.type == PromotionTabType.CrmMemberTierTotalPrice }?.let {
                    b.addTab(it.text, PromotionDiscountCrmLoyaltyFragment::class.java.name)
                }
                tabList?.find { it.type == PromotionTabType.Region }?.let {
                    b.addTab(it.text, PromotionRegionDiscountListFragment::class.java.name)
                }

                // The adapter is notified before setupWithViewPager so that the tab layout builds
                // its tabs from the updated page count.
                b.adapter.notifyDataSetChanged()
                b.tabLayout.setupWithViewPager(b.viewPager)
                // Fires the page-selected handler for the current page, using 0 when viewPager is
                // null, so the initial page gets the same handling as a user swipe.
                b.onPageSelected(b.viewPager?.currentItem ?: 0)
            }
            11 -> {
                val b = target as Context
                // A null message is passed straight to the dialog. The OK button has an empty
                // handler and only dismisses it.
                val n = t as String?
                AlertDialog
                        .Builder(b)
                        .setMessage(n)
                        .setPositiveButton(R.string.ok) { _, _ -> }
                        .show()
            }

            12 -> {
                val b = target as OfflinePaymentAdapter
                // The cast to List<Nothing> is unchecked. It only lets the list be added to items,
                // whose element type is not shown here.
                val result = t as List<Nothing>
                // Clearing and re-adding replaces the contents in place, and notifyDataSetChanged
                // redraws every row with no item animations.
                b.items.clear()
                b.items.addAll(result)
                b.notifyDataSetChanged()
            }
            13 -> {
                val b = target as ListAdapter2
                val result = t as List<Nothing>
                // The diff compares the adapter's current items with the new list and dispatches
                // the change events. items is reassigned right after that.
                DiffUtil.calculateDiff(ListDiffCallback(b.items, result)).dispatchUpdatesTo(b)
                b.items = result
            }
            14 -> {
                val b = target as ProductPageActivity
                val data = t as Int?

                if (b.skipNextChange) {
                    b.skipNextChange = false
                } else {
                    b.reload()
                }
            }
            15 -> {
                // Items are forwarded with postValue only when both the state and its items are
                // non-null, so a null state never clears the mediator.
                val b = target as MediatorLiveData<Any>
                val data = t as ProductState?
                data?.items?.let { b.postValue(it) }
            }
            16 -> {
                val b = target as BrireDexTimesLayout
                val data = t as Int?

                data?.let { b.onPeriodTimesChanged(it) }
            }
            17 -> {
                val b = target as PromotionTabAdapter
                val result = t as List<PromotionTabItem>
                // items is replaced inside apply, after the diff is calculated and before
                // dispatchUpdatesTo, so the adapter already holds the new list when it is
                // notified.
                DiffUtil.calculateDiff(PromotionTabDiffCallback(b.items, result)).apply {
                    b.items = result
                }.dispatchUpdatesTo(b)
            }
            18 -> {
                //BrandSalePageListActivity
                val b = target as BrandSalePageListActivity
                val result = t as BrandSaleResult?

                result?.let {
                    // After the result is handled, the view model's result is reset to null. The
                    // let skips a null emission, so that reset triggers nothing here.
                    it.handle(b)
                    b.categoryViewModel.result.value = null
                }
            }
            19 -> {
                //BrandListFragment
                val b = target as BrandListFragment
                val result = t as BrandSaleResult?

                result?.let {
                    // Same handle-then-reset pattern as the brand sale page branch, using the
                    // fragment's context.
                    it.handle(b.requireContext())
                    b.brandViewModel.result.value = null

                }
                return
            }
            20 -> {//ProductCardPresenter
                val binder = target as ProductCardPresenter
                val data = t as ProductCardViewInfo
                (binder.view as ProductCardItemView).setup(data)
                return
            }
            21 -> {//PxShopMainFragment
                val b = target as PxShopMainFragment
                val data = t as ServiceType?

                if (!b.isLocked) {
                    if (b.skipNextChange) {
                        b.skipNextChange = false
                    } else if (data!!.value != ServiceType.RetailStore.value) {
                        val fragment = b.createFragment(data)
                        b.switchFragment(fragment)
                    }
                }
            }
            22 -> {//CartListAdapter
                val b = target as CartListAdapter
                val result = t as List<ProductSkuView>

                // The diff is computed against the old items, then items is set before dispatch,
                // so the adapter's binding callbacks read the new list.
                val diffResult = DiffUtil.calculateDiff(CartListDiffCallback(b.items, result))
                b.items = result
                diffResult.dispatchUpdatesTo(b)
            }
            23 -> {//QuareTixController
                val b = target as QuareTixController
                val data = t as List<*>

                // The controller is reset first when flagged, before any view work for this
                // emission.
                if (b.needsReset) {
                    b.reset()
                }
                // The runnable is posted to the chip container's message queue, so it runs later
                // on the UI thread rather than during this callback.
                b.chipContainer.post(ViewActionRunnable(b))
                // && binds tighter than ||, so the panel hides when the list is empty, or when it
                // has at most one entry and the config string equals "px" ignoring case. For
                // example, one entry under "px" hides the panel, and one entry under any other
                // config shows it.
                if (data.size <= 1 && AppConfig.instance.stringValue.equals("px", true) || data.isEmpty()) {
                    b.panelView.visibility = View.GONE
                    // The visibility callback is optional and receives the same state just applied
                    // to panelView.
                    b.onVisibilityChanged?.invoke(false)
                } else {
                    b.panelView.visibility = View.VISIBLE
                    b.onVisibilityChanged?.invoke(true)
                }
            }
            24 -> {//BarcodeScannerActivity
                val b = target as BarcodeScannerActivity
                // A null result ends the branch immediately.
                val data = t as ScanResult?

                data ?: return

                when(data) {
                    is ScanResult.ProductBarcode -> {
                        val args = ScanResultActivityArgs(data.barcode)
                        // The router must have been initialized first. Otherwise an InitException
                        // is thrown from inside the observer.
                        if (!NyRouter.isInitialized) {
                            throw InitException("NyRouter::Init::Invoke init(context) first!")
                        }
                        // Router singleton is created on first use
                        val router = synchronized(NyRouter::class.java) {
                            // The shared router instance is created lazily under a lock on the
                            // NyRouter class, so concurrent first calls end with a single
                            // instance.
                            if (NyRouter.instance == null) {
                                NyRouter.instance = NyRouter()
                            }
                            NyRouter.instance as NyRouter
                        }
                        // The route is built by its string name, and the bundlers are added before
                        // navigate so the barcode arguments and the scanner action both go into
                        // the launch.
                        val meta = NyRouter.build(router, "com.torlanix.base.router.args.ScanResultActivity")
                        meta.addBundler(ScanResultBarcodeBundler(args))
                        meta.addBundler(ShowScannerAction)
                        meta.navigate(b, null)
                    }

                    is ScanResult.UrlString -> {
                        // URLs recognised as wallet SDK results open through the wallet launcher
                        // as an OpenUrl page. Every other URL just ends the scan.
                        if (b.isWalletSdkResult(data.url)) {
                            b.walletLauncher.launch(PageType.OpenUrl(data.url))
                        } else {
                            b.finishScan()
                        }
                    }

                    is ScanResult.Empty -> b.finishScan()

                    else -> { }
                }
            }
            25 -> {//SearchFilterCategoryFragment
                val b = target as SearchFilterCategoryFragment
                val data = t as SearchFilterCategoryData
                // categoryList and viewModel hold lazy-style values that are cast to their
                // concrete types. Another type throws at the cast.
                val dataSource = b.categoryList.value as SearchFilterCategoryLiveData
                // An "all" entry with id 0, the total count and no children is put before the
                // fetched categories. The selection comes from the UI state, defaulting to 0,
                // which is that "all" entry.
                dataSource.setItems(listOf(
                    SearchFilterCategoryItem(0,
                        b.resources.getString(R.string.search_filter_category_all),
                        data.totalCount,
                        emptyList())
                ) + data.categories, (b.viewModel.value as SearchFilterCategoryViewModel).uiState.value.selectedIndex ?: 0)
            }
            26 ->  {//FrequentlyUsedView
                val b = target as FrequentlyUsedView
                val data = t as CustomUIPageDataWrapper?

                data?.let {
                    // All previous children are removed first, so each emission rebuilds the row
                    // from scratch. A null wrapper leaves the old views in place.
                    target.removeAllViews()
                    // The background is set only when a color string is present. Color.parseColor
                    // throws IllegalArgumentException for a string it cannot parse.
                    data.pageAttribute?.backgroundColor?.let { str ->
                        target.setBackgroundColor(Color.parseColor(str))
                    }

                    for (wrapper in data.sections) {
                        val view = SectionViewFactory(b.context).createSectionView(wrapper)
                        // Sections that produce no view are skipped
                        if (view != null) {
                            // Each click listener holds the view and its own section wrapper, so
                            // clicks report the section they were built from.
                            view.setOnClickListener(SectionClickListener(b, wrapper))
                            // A width of 0 with weight 1 gives every added section an equal share
                            // of the row's width. For example, with three sections each gets one
                            // third.
                            target.addView(view, LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1f
                            ))
                        }
                    }
                }
            }
            27 -> BackInStockProductCardView.bindExtraInfo(target as BackInStockProductCardView, t as ProductCardExtraInfo)
            28 -> {//CustomUITopBarView

                val b = target as CustomUITopBarView
                val data = t as CustomUIPageDataWrapper?

                data?.let {

                    // The three lists are filled in the order the layout structure gives their
                    // section ids, not the order of the sections themselves.
                    val sideBarLeftSections = mutableListOf<CustomUISectionWrapper>()
                    val sideBarRightSections = mutableListOf<CustomUISectionWrapper>()
                    val centerSections = mutableListOf<CustomUISectionWrapper>()

                    val allSection = data.sections
                    val layoutStructure = data.layoutStructure

                    layoutStructure?.left?.let {
                        // For each id, the last section with a matching id is used. Ids with no
                        // match are skipped, and an id listed twice adds that section twice.
                        it.forEach { sectionId ->
                            allSection.lastOrNull { it.sectionBaseInfo.sectionId == sectionId }?.let { section ->
                                sideBarLeftSections.add(section)
                            }
                        }
                    }
                    // Same lookup for the right side. A null layout structure or side list leaves
                    // that list empty.
                    data.layoutStructure?.right?.let {
                        it.forEach { sectionId ->
                            allSection.lastOrNull { it.sectionBaseInfo.sectionId == sectionId }?.let { section ->
                                sideBarRightSections.add(section)
                            }
                        }
                    }
                    // Same lookup for the center list.
                    data.layoutStructure?.center?.let {
                        it.forEach { sectionId ->
                            allSection.lastOrNull { it.sectionBaseInfo.sectionId == sectionId }?.let { section ->
                                centerSections.add(section)
                            }
                        }
                    }


                    // Every container is bound even when its list is empty, so bindSection
                    // receives an empty list rather than being skipped.
                    b.bindSection(b.leftContainer, sideBarLeftSections)
                    b.bindSection(b.centerContainer, centerSections)
                    b.bindSection(b.rightContainer, sideBarRightSections)
                }
            }
            29 -> {
                val b = target as NyBottomNavigationView
                val wrapper = t as CustomUIPageDataWrapper?

                NyBottomNavigationView.setup(b, wrapper)
            }
        }
    }
}
