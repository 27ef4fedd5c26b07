/*
 * A single Observer class that stands in for many separate LiveData observers. Each secondary
 * constructor fixes a kind number and stores two objects in target and argument. onChanged
 * switches on kind, casts target, argument and the emitted value back to the types that
 * constructor took, and then updates views, adapters, the account store or wallet navigation. An
 * instance keeps its kind for life, so it only ever runs one branch. Every cast depends on the
 * constructor pairing the right objects with the right kind, and on the LiveData emitting the type
 * that branch expects; any mismatch throws at runtime.
 */
package app.ui.observer

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import backinstock.BackInStockAdapter as ManageSubscribeAdapter
import backinstock.BackInStockInfo
import backinstock.BackInStockWrapper as SubscribeListModel
import backinstock2.BackInStockProductCardViewExtraInfo as SubscribeInfo
import categorytab.CategoryTabConfigurationStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.CategoryOrderBy
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.popupad.PopupAd
import com.torlanix.product.sku.BrireDexTimesLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.PxSalePageListMainViewModel
import com.torlanix.trace.backinstock.BackInStockFragment
import com.garravio.sdk.wallet.AddFragment as ActivateWalletFragment
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.StackOperation as NavigationType
import com.garravio.sdk.wallet.WalletOperation as PasscodeDestination
import com.garravio.sdk.wallet.PassCodeFragment as PasscodeFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.WalletSettings as RestrictionInfo
import com.garravio.sdk.wallet.UserStatus as WalletAccountStatus
import com.garravio.sdk.wallet.WelcomeFragment as WalletActivationFragment
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.ThemeData as WalletBrand
import com.garravio.sdk.wallet.ResultCode as WalletError
import com.garravio.sdk.wallet.WalletLandingPage
import com.garravio.sdk.wallet.ManageFragment as WalletManageFragment
import com.garravio.sdk.wallet.PassCodeFragment3 as WalletPaymentFragment
import com.garravio.sdk.wallet.SettingsFragment2 as WalletSettingsFragment
import com.garravio.sdk.wallet.PassCodeFragment4 as WalletShortcutFragment
import com.garravio.sdk.wallet.SmsVerifyDialogFragment as WalletVerifyDialog
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.date.DateFormatter
import imageurl.ImageUrlHelper
import java.math.BigDecimal
import java.util.Objects
import kotlinx.coroutines.launch
import loginmain.LoginMainViewModel
import app.account.AccountStore as LoginStateHolder
import paymentcard.PaymentCardDataAdapter
import paymentcard.PaymentCardDiffCallback
import paymentcard.PaymentCardItem
import app.numeric.ProductCardEntity as ProductCardData
import app.product.filter.ProductFilterAdapter
import app.product.filter.DiffUpdateDispatcher as ProductFilterDiffUpdate
import productfilteritem.ProductFilterDiffCallback
import com.torlanix.product.filter.ProductFilterItem
import pxcategory.CategoryPagerAdapter
import pxcategory.CategoryTabsObserver
import pxcategory.LoadCategoriesBlock
import pxcategory.PlaceholderVisibilityListener
import pxcategory.PxSalePageListEventObserver
import pxcategory.SubCategoryClickListener
import pxcategory.SubCategoryTabSelectedListener
import briredex.BrireDexController
import shopconfig.ProductCardSource
import shopconfig.ShopSettings
import subcategory.SubCategoryController
import subcategory.SubCategoryListView
import app.view.layoutchange.LayoutChangeHandler as UpdateScheduler
import app.view.layoutchange.notifyLayoutChange as postUpdate
import app.wallet.ui.ResultHandlerAction as BiometricAuthCallback
import app.wallet.ui.BiometricAuthenticator as BiometricHelper
import app.wallet.ui.PasscodeResetDialogHandler
import app.wallet.ui.DialogTypeHandler as VerifyDialogListener
import app.wallet.ui.WalletInitialData as WalletAccountInfo
import app.wallet.ui.navigateTo
import app.wallet.ui.R as WalletR

/**
 * Shared observer whose [kind] selects which screen handler reacts to a change;
 * [target] and [argument] hold the objects that handler works on.
 */
class ChangeObserver private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Observer<Any?> {

    /**
     * Expected value types by kind: 0 any, 1 non-null String, 2 Boolean, 3 Boolean?, 4 and 9
     * ignored, 5 non-null List, 6 String?, 7 Int?, 8 List of ProductFilterItem, 10 List of
     * PaymentCardItem, 11 SubscribeListModel, 12 WalletAccountInfo?, 13 WalletBrand, 14 String?,
     * and RestrictionInfo? for the else branch. A null value sent to a branch that casts to a
     * non-null type throws NullPointerException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The wrapped observer receives a value only while the event's pending flag is true.
            // If pending is set once and two values follow, only the first is forwarded, and
            // nothing more gets through until pending is set true again. The flag is cleared after
            // the call, so an observer that throws leaves it set.
            0 -> {
                val event = target as SingleLiveEvent<*>
                // This cast is unchecked. The constructor accepts Observer<*>, so a value of the
                // wrong type fails inside the wrapped observer rather than here.
                val observer = argument as Observer<Any?>
                // Forward only once per pending event
                if (event.pending) {
                    observer.onChanged(value)
                    event.pending = false
                }
            }
            // Kind 1 copies the emitted String into the product card's title view.
            1 -> {
                var owner: LifecycleOwner = target as LifecycleOwner
                var titleText : ProductCardComponentView = argument as ProductCardComponentView
                val title = value as String
                owner.hashCode()
                owner.hashCode()
                // requireNonNull throws NullPointerException when vm is null, so the title is set
                // only when there is a view model.
                Objects.requireNonNull(titleText.vm)
                titleText.titleView.setText(title)
            }
            // Kind 2 toggles two views in opposite directions. A value of true hides target and
            // shows argument, and false does the reverse, so exactly one of the two is visible
            // after each change.
            2 -> {
                val hasError = value as Boolean
                val sellerLayout = target as View
                val progressWheel = argument as View
                when (hasError) {
                    true -> {
                        sellerLayout.setVisibility(View.GONE)
                        progressWheel.setVisibility(View.VISIBLE)
                    }
                    else -> {
                        sellerLayout.setVisibility(View.VISIBLE)
                        progressWheel.setVisibility(View.GONE)
                    }
                }
            }
            // Kind 3 acts only on true; null and false leave everything untouched. Account and
            // password are copied from the fragment's presenter into the singleton store before
            // onPasswordReset runs, so that call already sees the stored credentials.
            3 -> {
                 var thi: ForceResetPasswordFragment = target as ForceResetPasswordFragment
                 var details: LoginMainViewModel = argument as LoginMainViewModel
                val isSendSuccessful = value as Boolean?
                if (isSendSuccessful == true) {
                    LoginStateHolder.getInstance().setAccount(thi.presenter.account)
                    LoginStateHolder.getInstance().setPassword(thi.presenter.password)
                    details.onPasswordReset()
                }
            }
            // Kind 4 ignores the value, so any emission, including null, empties the EditText.
            4 -> {
                 var thi: RalreNiaFragment = target as RalreNiaFragment
                 var etDisCountCode: EditText = argument as EditText
                Objects.requireNonNull(thi)
                // Deleting the range from 0 to the current length clears the existing Editable in
                // place instead of replacing it with a new text object.
                etDisCountCode.getText().delete(0, etDisCountCode.getText().length)
            }
            // Kind 5 shows the empty view for an empty list and the RecyclerView otherwise; for
            // example, a list of 3 items shows the RecyclerView and hides the empty view. Either
            // view may be null, and the safe calls skip whichever one is missing.
            5 -> {
                var ivEmptyView: View? = target as View?
                var rvOrderTracking: RecyclerView? = argument as RecyclerView?
                val pendingList = value as List<*>
                val isVisible = pendingList.isEmpty()
                when (isVisible) {
                    true -> {
                        ivEmptyView?.setVisibility(View.VISIBLE)
                        rvOrderTracking?.setVisibility(View.GONE)
                    }
                    else -> {
                        rvOrderTracking?.setVisibility(View.VISIBLE)
                        ivEmptyView?.setVisibility(View.GONE)
                    }
                }
            }
            // Kind 6 passes the URL on as received, null included.
            6 -> {
                 var ivImage: PopupAd = target as PopupAd
                 var btnClose: View = argument as View
                val url = value as String?
                ivImage.getBinding().adContainer.post { ivImage.loadImage(url); btnClose.visibility = View.VISIBLE }
            }
            // Kind 7 shows and binds the layout only for a non-null, non-zero count. For example,
            // 3 makes it visible and binds it with 3, while 0 or null sets it to GONE without
            // binding.
            7 -> {
                 var thi: BrireDexTimesLayout = target as BrireDexTimesLayout
                 var addModifyConfig: BrireDexController = argument as BrireDexController
                val execTimes = value as Int?
                val isVisible = execTimes != null && execTimes != 0
                when (isVisible) {
                    true -> {
                        thi.setVisibility(View.VISIBLE)
                        thi.bind(
                            addModifyConfig.lifecycleOwner,
                            execTimes!!,
                            addModifyConfig.viewModel.brireDexTimes
                        )
                    }
                    else -> {
                        thi.setVisibility(View.GONE)
                    }
                }
            }
            // Kind 8 replaces the filter list and dispatches a diff through the scheduler. The
            // nullable scheduler is accepted because postUpdate is called on a nullable receiver.
            8 -> {
                var l: ProductFilterAdapter = target as ProductFilterAdapter
                var adapter: UpdateScheduler? = argument as UpdateScheduler?
                val waletNodeList = value as List<ProductFilterItem>
                // Only the last item is flagged as last
                val list = waletNodeList.mapIndexed { index, it ->
                    it.apply {
                        this.isLast = index == waletNodeList.size.minus(1)
                    }
                }
                // The diff must be computed while l.items still holds the old list, because
                // assigning the new list first would make the callback compare the list with
                // itself. calculateDiff runs synchronously on the calling thread.
                val dif = DiffUtil.calculateDiff(ProductFilterDiffCallback(l.items, list))
                l.items = list
                adapter.postUpdate(ProductFilterDiffUpdate(dif, l))
            }
            // Kind 9 ignores the value and wires the whole category screen onto the given root
            // view. It sets up the tabbed pager, starts the category load, connects the
            // sub-category controller, and registers loading and error observers.
            9 -> {
                var thi: PxSalePageListMainFragment = target as PxSalePageListMainFragment
                var view: View = argument as View
                Objects.requireNonNull(thi)
                var viewpagerCategory: ViewPager2 = view.findViewById<View>(R.id.viewpager_category) as ViewPager2
                val adapter = CategoryPagerAdapter(thi)
                var tabLayoutCategory: TabLayout = view.findViewById<View>(R.id.tabLayout_category) as TabLayout
                viewpagerCategory.setAdapter(adapter)
                // With user input disabled, the pager cannot be swiped, so pages change only
                // through the tabs or from code.
                viewpagerCategory.setUserInputEnabled(false)
                val tabLayoutCategoryMediator =
                    TabLayoutMediator(tabLayoutCategory, viewpagerCategory, CategoryTabConfigurationStrategy(adapter))
                // attach must come after setAdapter; TabLayoutMediator throws
                // IllegalStateException when the ViewPager2 has no adapter.
                tabLayoutCategoryMediator.attach()
                val pxSalePageListMainViewModel: PxSalePageListMainViewModel =
                    thi.getSalePageListViewModel()
                val categoryId = thi.getShopCategoryId()
                // When the fragment has no arguments, or the key is absent, from receives null.
                // The as? cast turns any result that is not a CategoryOrderBy into a null orderBy.
                val orderBy: CategoryOrderBy? =
                    CategoryOrderBy.Companion.from(
                        thi.getArguments()?.getString("com.torlanix.px.salepagelist.OrderBy")
                    ) as? CategoryOrderBy
                val lifecycleScope = thi.lifecycleScope
                Objects.requireNonNull(pxSalePageListMainViewModel)
                // The load runs in viewModelScope, so it can outlive the fragment's view. The
                // fragment's lifecycleScope is passed to the block separately.
                pxSalePageListMainViewModel.viewModelScope.launch(
                    block = LoadCategoriesBlock(
                        true, null, pxSalePageListMainViewModel, categoryId, lifecycleScope, orderBy
                    )
                )
                // Observing with the view lifecycle owner removes this observer when the view is
                // destroyed, so repeated view creation does not stack observers.
                thi.getSalePageListViewModel().categoryList.observe(thi.getViewLifecycleOwner(), CategoryTabsObserver(thi, viewpagerCategory, tabLayoutCategory, adapter, view))
                var scrimView: ScrimView = view.findViewById<ScrimView>(R.id.scrim_view)
                var subCategoryContainer: LinearLayout =
                    view.findViewById<LinearLayout>(R.id.container_sub_category)
                var placeHolder_subCategory: View =
                    view.findViewById<View>(R.id.placeholder_sub_category)
                // subCategories must already hold a value, or !! throws. The placeholder is hidden
                // for 0 or 1 sub-categories; with 2 or more it is left as it is.
                if (thi.getSalePageListViewModel().subCategories.value!!.size <= 1) {
                    placeHolder_subCategory.setVisibility(View.GONE)
                }
                val subCategoryOffsetY = thi.subCategoryOffsetY
                val context = subCategoryContainer.context
                val subCategoryListView = SubCategoryListView(context)
                // The last constructor argument is true only when the shop brand equals "px",
                // ignoring case.
                val mPager: SubCategoryController =
                    SubCategoryController(
                        subCategoryContainer,
                        scrimView,
                        subCategoryListView,
                        subCategoryOffsetY,
                        ShopSettings.instance.getBrand().equals("px", ignoreCase = true)
                    )
                mPager.bind(thi.getSalePageListViewModel().subCategories, thi)
                mPager.listView.itemClickListener = SubCategoryClickListener(thi)
                mPager.expandListener = PlaceholderVisibilityListener(placeHolder_subCategory)
                // This looks up the same view id as tabLayoutCategory, so the listener is added to
                // the same TabLayout and tab selections reach the sub-category controller.
                var it: TabLayout = view.findViewById<View>(R.id.tabLayout_category) as TabLayout

                val viewPagerAdapterOnTabSelectedListener = SubCategoryTabSelectedListener(mPager)
                it.addOnTabSelectedListener(viewPagerAdapterOnTabSelectedListener)
                // The loading and error observers are the same class, told apart only by the
                // integers 4 and 5.
                thi.getSalePageListViewModel().loadingEvent.observe(thi.getViewLifecycleOwner(), PxSalePageListEventObserver(thi, 4))
                thi.getSalePageListViewModel().errorEvent.observe(thi.getViewLifecycleOwner(), PxSalePageListEventObserver(thi, 5))
            }
            // Kind 10 updates the payment card adapter with DiffUtil and may scroll to the
            // selected card.
            10 -> {
                var paymentCardDataAdapter: PaymentCardDataAdapter = target as PaymentCardDataAdapter
                var scrollToIndex: Function1<Int, Unit>? = argument as Function1<Int, Unit>?
                var l: List<PaymentCardItem> = value as List<PaymentCardItem>
                val diffResult = DiffUtil.calculateDiff(PaymentCardDiffCallback(paymentCardDataAdapter.items, l))
                // Updates are dispatched before items is reassigned, so the size comparison on the
                // next line still sees the old list.
                diffResult.dispatchUpdatesTo(paymentCardDataAdapter)
                // A size change in either direction counts as added. For example, going from 2 to
                // 3 cards scrolls, while a selection change that keeps 3 cards does not.
                val isNewAdded = paymentCardDataAdapter.items.size != l.size
                if (scrollToIndex != null && isNewAdded) {
                    // If no card is selected, indexOfFirst returns -1, and that value is passed to
                    // the callback unchanged.
                    val index = l.indexOfFirst { it.isSelected }
                    scrollToIndex.invoke(index)
                }
                paymentCardDataAdapter.items = l

            }
            // Kind 11 rebuilds the back-in-stock list. The header item always comes first,
            // followed by the subscribed items, and both per-item caches are filled before the
            // list is submitted.
            11 -> {
                 var fragment: BackInStockFragment = target as BackInStockFragment
                 var manageSubscribeAdapter: ManageSubscribeAdapter = argument as ManageSubscribeAdapter
                val subscribeModel = value as SubscribeListModel
                // A total count of zero hides the list; otherwise only the loading view is hidden.
                // binding!! throws if the fragment has no binding at that moment.
                if (subscribeModel.totalCount == 0) {
                    fragment.showSubscribeList(false)
                } else {
                    val cBinding = fragment.binding!!
                    cBinding.loadingView.visibility = View.GONE
                }
                val isChangeStoreSuccess = ArrayList<BackInStockInfo>()
                isChangeStoreSuccess.add(fragment.getViewModel().headerItem)
                val subscribeItems = subscribeModel.items
                // With null or empty items, only the header is submitted, and no cache, refresh or
                // paging work happens.
                if (!subscribeItems.isNullOrEmpty()) {
                    isChangeStoreSuccess.addAll(subscribeItems)
                    val uiModels = fragment.dataHandler
                    Objects.requireNonNull(uiModels)
                    for (it2 in subscribeItems) {
                        // Items without a SKU are keyed by their sale page
                        var subscriptionId: Int = it2.skuId
                        if (subscriptionId == 0) {
                            subscriptionId = it2.salePageId
                        }
                        val subscribeText: String
                        val skuName: String? = it2.skuName
                        val context: Context = uiModels.context
                        val subscribeTime = it2.subscribeTime
                        // The subscribe text is the localized label followed by the formatted
                        // date; when there is no subscribe time it is empty.
                        if (subscribeTime != null) {
                            val subscribeDate: String = DateFormatter(subscribeTime.getTime()).toString()
                            val subscribeLabel: String =
                                context.getString(R.string.back_in_stock_management_page_subscribe_string)
                            subscribeText = subscribeLabel + subscribeDate
                        } else {
                            subscribeText = ""
                        }
                        val isOpen: kotlin.Boolean = !it2.isSoldOut
                        // isOpen is the inverse of isSoldOut, so a sold-out item is cached with
                        // isOpen false.
                        uiModels.cache.subscribeInfos.put(
                            subscriptionId, SubscribeInfo(skuName, subscribeText, isOpen)
                        )
                        uiModels.cache.productCards.cards.put(
                            subscriptionId,
                            ProductCardData(
                                it2.salePageId,
                                it2.title,
                                emptyList(),
                                ImageUrlHelper.toFullUrl(it2.imageUrl),
                                it2.price,
                                it2.saleProductSuggestPrice ?: BigDecimal.ZERO,
                                it2.priceDisplayType,
                                it2.memberPrice,
                                it2.pointsCount,
                                it2.displayTags,
                                it2.isSoldOut,
                                false,
                                true,
                                true,
                                skuId = it2.skuId,
                                source = ProductCardSource.BACK_IN_STOCK_ALERT
                            )
                        )
                    }
                    // The refresher and the paging holder are both optional. When paging exists,
                    // it reloads the page index currently held in its state.
                    val uim = uiModels.refresher
                    if (uim != null) {
                        uim.refresh()
                    }
                    val pm = uiModels.paging
                    if (pm != null) {
                        val pagingViewModel = pm.state
                        pm.pager.load(pagingViewModel.current.pageIndex)
                    }
                }
                manageSubscribeAdapter.submitList(isChangeStoreSuccess)
                // Loading is switched off only after submitList, on both the empty and non-empty
                // paths.
                fragment.setLoading(false)
            }
            // Kind 12 chooses the first wallet screen from the account status and then applies the
            // theme color. A null value does nothing.
            12 -> {
                var walletPageLoading: ProgressBar = target as ProgressBar
                 var caller: WalletActivity = argument as WalletActivity
                val walletAccountInfo = value as WalletAccountInfo?
                val parseColor: Int
                if (walletAccountInfo != null) {
                    // A null status returns before the spinner is hidden, so the loading indicator
                    // stays visible.
                    val accountStatus: WalletAccountStatus = walletAccountInfo.status ?: return
                    walletPageLoading.visibility = View.GONE
                    val brandColor = walletAccountInfo.brand?.themeColor?.hex
                    // The theme color comes from the brand's hex string, or falls back to
                    // black_800 when the brand, color or hex is missing. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    parseColor = if (brandColor == null) {
                        ContextCompat.getColor(caller, WalletR.color.black_800)
                    } else {
                        Color.parseColor(brandColor)
                    }
                    // Every branch that falls through to navigation assigns bundle; the branches
                    // that return never reach the navigation below.
                    val bundle: Bundle?
                    val fragment: Fragment = when (accountStatus) {
                        WalletAccountStatus.VerificationRequired -> {
                            if (caller.getWalletViewModel().launchArgs.skipOnboarding) {
                                bundle = null
                                WalletShortcutFragment()
                            } else {
                                val verifyDialog = WalletVerifyDialog()
                                verifyDialog.onErrorCallback = VerifyDialogListener(caller)
                                verifyDialog.show(caller.getSupportFragmentManager(), "wallet.verify")
                                return
                            }
                        }
                        WalletAccountStatus.ActivationRequired -> {
                            bundle = null
                            if (caller.getWalletViewModel().launchArgs.skipOnboarding) {
                                WalletShortcutFragment()
                            } else {
                                WalletActivationFragment()
                            }
                        }
                        WalletAccountStatus.Active -> {
                            // Each landing page maps to one fragment. The two passcode
                            // destinations store their target's name under passcode.destination.
                            val walletFragmentDestination = caller.getWalletViewModel().launchArgs.landingPage
                            val landingFragment: Fragment? = when (walletFragmentDestination) {
                                WalletLandingPage.Manage -> WalletManageFragment()
                                WalletLandingPage.Settings -> WalletSettingsFragment()
                                WalletLandingPage.ConfirmToPay -> ConfirmToPayFragment()
                                WalletLandingPage.PayOffline -> PasscodeFragment().apply {
                                    this.arguments =
                                        Bundle().apply {
                                            putString(
                                                "passcode.destination", PasscodeDestination.PayOffline.name
                                            )
                                        }
                                }
                                WalletLandingPage.StoredValue -> PasscodeFragment().apply {
                                    // The stored value id and its type are read from the launching
                                    // intent's extras and may be null. They are nested in a
                                    // separate bundle under passcode.destination.bundle.
                                    val storedValueId = caller.intent.extras?.getString(
                                        "storedValueId"
                                    )
                                    val storedValueIdType = caller.intent.extras?.getString(
                                        "storedValueIdType"
                                    )
                                    this.arguments =
                                        Bundle().apply {
                                            putString(
                                                "passcode.destination",
                                                PasscodeDestination.StoredValue.name
                                            )
                                            putBundle(
                                                "passcode.destination.bundle", Bundle().apply {
                                                        putString(
                                                            "stored.value.stored.value.id", storedValueId
                                                        )
                                                        putString(
                                                            "stored.value.stored.value.id.type",
                                                            storedValueIdType
                                                        )
                                                    }
                                            )
                                        }
                                }
                                // The Check landing page yields no fragment, so the method returns
                                // before navigation and theming.
                                WalletLandingPage.Check -> null
                            }
                            if (landingFragment == null) {
                                return
                            }
                            // For an active account, bundle is the landing fragment's own
                            // arguments or a new empty Bundle, so it is never null here and
                            // navigation takes the overload with a bundle.
                            bundle = landingFragment.arguments ?: Bundle()
                            landingFragment
                        }
                        WalletAccountStatus.Restricted -> {
                            bundle = null
                            RestrictedFragment()
                        }
                        else -> {
                            caller.finishWithError(WalletError.IllegalUser)
                            return
                        }
                    }
                    // A null bundle selects the navigateTo call without a bundle argument. Both
                    // calls add the fragment to the stack.
                    if (bundle == null) {
                        caller.navigateTo(fragment, type = NavigationType.AddStack)
                    } else {
                        caller.navigateTo(fragment, bundle, NavigationType.AddStack)
                    }
                    // The theme color is applied only after a fragment has been pushed.
                    caller.setThemeColor(parseColor)
                }

            }
            // Kind 13 puts the brand's display name into the activation title format string, then
            // pushes the brand's theme color into the payment view model's screen state.
            13 -> {
                 var fragment: SimpleToolBar = target as SimpleToolBar
                var simpleToolbar: ActivateWalletFragment = argument as ActivateWalletFragment
                val stage = value as WalletBrand
                fragment.setTitle(
                    String.format(
                        simpleToolbar.requireContext().getString(WalletR.string.activate_wallet),
                        stage.displayName
                    )
                )
                simpleToolbar.paymentViewModel.screenState.setValue(stage.themeColor)
            }
            // Kind 14 does nothing for a null code. For a non-null code, it either runs biometric
            // authentication with that code or calls the handler directly with true or false.
            14 -> {
                 var qrCodeOnBackPressedCallback: WalletPaymentFragment = target as WalletPaymentFragment
                var qrCodeOnBackPressedCallback1: OnBackPressedCallback = argument as OnBackPressedCallback
                val code = value as String?
                if(code != null){
                    val biometricResultHandler = PasscodeResetDialogHandler(qrCodeOnBackPressedCallback, qrCodeOnBackPressedCallback1)

                    Objects.requireNonNull(qrCodeOnBackPressedCallback);
                    val it = BiometricHelper(qrCodeOnBackPressedCallback.requireActivity(), qrCodeOnBackPressedCallback.walletViewModel.getAccount().uuid)
                    if (it.isBiometricReady()) {
                        // The key state is validated before checking for saved credentials, so the
                        // check runs against the validated storage.
                        it.storage.validateKeyState()
                        if (it.hasSavedCredentials()) {
                            it.authenticate(qrCodeOnBackPressedCallback.requireActivity(), code, BiometricAuthCallback(biometricResultHandler, qrCodeOnBackPressedCallback, it))

                        } else {
                            // With biometrics ready but no saved credentials, the handler receives
                            // false, and the view model's availability flag is updated from a
                            // fresh readiness check.
                            biometricResultHandler.invoke(false);
                            qrCodeOnBackPressedCallback.walletViewModel.setBiometricAvailable(it.isBiometricReady());
                        }

                    } else {
                        // When biometrics are not ready, the handler is called with true and no
                        // authentication is attempted.
                        biometricResultHandler.invoke(true);
                    }
                }

            }
            else -> {
                 // Only the constructor taking a TextView and a RestrictedFragment creates kind
                 // 15, but any kind outside 0 to 14 would land in this branch and fail its casts.
                 var blockReason: TextView = target as TextView
                 var extras: RestrictedFragment = argument as RestrictedFragment
                val theRestrictedPageInformation = value as RestrictionInfo?
                if (theRestrictedPageInformation != null) {
                    // A null value or a missing detail leaves the text unchanged; otherwise the
                    // restricted count is formatted into the description string.
                    val restrictedPageInformation = theRestrictedPageInformation.detail ?: return
                    val restrictedPageMessage = restrictedPageInformation.restrictedCount
                    blockReason.setText(
                        String.format(
                            extras.getString(WalletR.string.restricted_page_description),
                            restrictedPageMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Overloads are chosen by the static types of the arguments. A second argument typed as
     * RecyclerView picks kind 5 below, but the same object held in a View variable picks kind 2.
     */
    constructor(sellerLayout: View, progressWheel: View) : this(2, sellerLayout, progressWheel)

    constructor(emptyView: View, recyclerView: RecyclerView) : this(5, emptyView, recyclerView)

    constructor(walletPageLoading: ProgressBar, activity: WalletActivity) : this(12, walletPageLoading, activity)

    /**
     * Kind 15 has no case of its own and is handled by the else branch.
     */
    constructor(blockReason: TextView, fragment: RestrictedFragment) : this(15, blockReason, fragment)

    constructor(owner: LifecycleOwner, cardView: ProductCardComponentView) : this(1, owner, cardView)

    /**
     * Passing null for scrollToIndex keeps the diff updates but turns off scrolling after cards
     * are added.
     */
    constructor(adapter: PaymentCardDataAdapter, scrollToIndex: ((Int) -> Unit)?) : this(10, adapter, scrollToIndex)

    constructor(fragment: ForceResetPasswordFragment, mainViewModel: LoginMainViewModel) : this(3, fragment, mainViewModel)

    constructor(fragment: RalreNiaFragment, keyInEditText: EditText) : this(4, fragment, keyInEditText)

    /**
     * This overload and the sale page list one both take a View second, so the first argument's
     * type alone decides between kind 6 and kind 9.
     */
    constructor(popupAd: PopupAd, view: View) : this(6, popupAd, view)

    constructor(layout: BrireDexTimesLayout, controller: BrireDexController) : this(7, layout, controller)

    constructor(fragment: PxSalePageListMainFragment, view: View) : this(9, fragment, view)

    constructor(fragment: BackInStockFragment, adapter: ManageSubscribeAdapter) : this(11, fragment, adapter)

    constructor(fragment: WalletPaymentFragment, callback: OnBackPressedCallback) : this(14, fragment, callback)

    constructor(toolBar: SimpleToolBar, fragment: ActivateWalletFragment) : this(13, toolBar, fragment)

    /**
     * The wrapped observer is accepted with any type argument and is later called as if it took
     * Any?.
     */
    constructor(event: SingleLiveEvent<*>, observer: Observer<*>) : this(0, event, observer)

    /**
     * The scheduler may be null; the update is still handed to postUpdate.
     */
    constructor(adapter: ProductFilterAdapter, listChange: UpdateScheduler?) : this(8, adapter, listChange)
}
