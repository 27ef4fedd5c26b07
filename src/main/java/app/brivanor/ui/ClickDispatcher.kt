/*
 * A single View.OnClickListener class serves many screens and views. Each secondary constructor
 * stores a fixed case number with its target, and onClick chooses a branch by that number and
 * casts the target back to the type that constructor took. Most branches close the screen through
 * onBackPressed, open a coupon list or web page, or pass the click to a presenter, view model or
 * listener held by the target. The shopping-cart branches gather the user's choices from lists
 * into maps or ids and hand them to a presenter or cart data manager. They then dispatch
 * CheckoutEvent.Calculate and finish or back out of the activity. The case number and the
 * constructor's argument type must stay paired, because the cast is only checked when the click
 * happens.
 */
package app.brivanor.ui

import android.view.View
import app.account.AccountStore
import app.prilavik.PrilaVikSalePageView
import toast.ToastUtils
import app.coupon.R as CouponR
import app.coupon.list.CouponListHost
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.CouponRouteBuilder
import modules.ApplicationEnv
import app.login.R
import app.login.resetpassword.ForceResetPasswordAction
import app.util.PasswordValidator
import app.navigation.routes.webViewContentActivity
import app.popup.BubblePopup
import app.startup.AppContextHolder
import app.routes.RouteFactory
import app.salepage.SalePageDetailFragment
import shipping.ShippingType
import couponwrapper.CouponWrapper
import app.shoppingcart.event.CheckoutEvent
import app.melrevio.CouponListAdapter
import storage.StoreRepositoryProvider
import viewhelper.KeyboardHelper as KeyboardUtils
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.coupon.CouponMainTabEnum as CouponArgs
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.coupon.ui.CouponRoutes
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListPresenter
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.store.MelreVioListFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.SydaZaFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.SummaryLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.px.RetailStoreSelection
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import coupon.viewholder.CouponProductViewHolder
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The primary constructor is private, so code outside the class can only build an instance through
 * the typed secondary constructors below. That keeps caseId and the runtime type of target
 * matched.
 */
class ClickDispatcher private constructor(val caseId: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts target to the type of the constructor that set this caseId. A mismatch
        // would surface as a ClassCastException at click time, not at construction.
        when (this.caseId) {
            0 -> {
                val input = this.target as CouponCodeRequest
                // Opens the web view content activity with args that name the MyTradesOrder route
                // and carry a freshly built MyTradesOrderArgs bundle. It navigates from the
                // request's context and passes null as the second argument.
                RouteFactory.webViewContentActivity(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle())).navigate(input.context, null)
            }
            1 -> {
                val input = this.target as LargePictureActivity
                LargePictureActivity.ID
                input.onBackPressed()
            }
            2 -> {
                val input = this.target as CouponDetailActivity
                CouponDetailActivity.ID
                input.onBackPressed()
            }
            3 -> {
                val input = this.target as CouponListFragment
                // This click only stops the pull-to-refresh spinner. No reload is started here.
                input.refreshLayout.isRefreshing = false
            }
            4 -> {
                val input = this.target as CouponListHost
                CouponListHost.ID
                // The route key comes from the coupon type: GIFT gives "giftecoupon", SHIPPING
                // gives "freeshippingecoupon", and every other type falls back to "ecoupon".
                val op = when (input.couponType) {
                    CouponType.GIFT -> "giftecoupon"
                    CouponType.SHIPPING -> "freeshippingecoupon"
                    else -> "ecoupon"
                }
                input.router.navigate(CouponRoutes.CouponList.stopByScheme, op)
            }
            5 -> {
                val input = this.target as CouponPointExchangeListActivity
                CouponPointExchangeListActivity.ID
                // Builds the route to the CollectedCouponList tab and starts it from this
                // activity. Case 6 does the same through the presenter's activity.
                CouponRouteBuilder(input).getCouponListRoute(CouponArgs.CollectedCouponList).start(input, null)
            }
            6 -> {
                val input = this.target as CouponPointExchangeListPresenter
                // The presenter's activity serves both as the route builder's owner and as the
                // start context.
                CouponRouteBuilder(input.activity).getCouponListRoute(CouponArgs.CollectedCouponList).start(input.activity, null)
            }
            7 -> {
                val input = this.target as CouponProductActivity
                CouponProductActivity.ID
                input.onBackPressed()
            }
            8 -> {
                val input = this.target as CouponProductViewHolder
                CouponProductViewHolder.ITEM_TYPE
                // The listener is read once into a local, so the null check and the call see the
                // same value. When no listener is set, the click does nothing.
                val listener = input.listener
                listener?.onClick()
            }
            9 -> {
                val input = this.target as CouponListAdapter
                // Uses the fixed key "Coupon", the same as case 10. Case 4 instead derives its key
                // from the coupon type.
                input.mainViewModel.navigate(CouponRoutes.CouponList.stopByScheme, "Coupon")
            }
            10 -> {
                val input = this.target as MelreVioListFragment
                MelreVioListFragment.ID
                input.mainViewModel.navigate(CouponRoutes.CouponList.stopByScheme, "Coupon")
            }
            11 -> {
                val input = this.target as CouponOfflineUseActivity
                CouponOfflineUseActivity.ID
                // The toast appears only when redemption is completed, and it uses the clicked
                // view's context. The activity is closed in either case.
                if (input.getOfflineUseState().isRedeemCompleted()) {
                    ToastUtils.toast(view.context, input.getString(CouponR.string.redeem_completed))
                }
                input.onBackPressed()
            }
            12 -> {
                val input = this.target as LoginMainActivity
                LoginMainActivity.ID
                input.onBackPressed()
            }
            13 -> {
                val input = this.target as ForceResetPasswordFragment
                ForceResetPasswordFragment.ID
                val loginButton = input.loginButton
                // The keyboard is hidden before validation, so it goes away whether or not the
                // password is accepted.
                KeyboardUtils.hideKeyboard(loginButton.context, loginButton)
                val presenter = input.presenter
                val password = input.passwordInputBox.text
                val context = input.requireContext()
                // A password that fails the alphanumeric check only shows the login error string
                // through the presenter's view; the account store is left untouched. On success
                // the account store is cleared first, and only then is ForceResetPasswordAction
                // launched in the presenter's scope with the typed password.
                if (!PasswordValidator.isAlphanumericPassword(password)) {
                    val fragment = presenter.view
                    val error = fragment.resources.getString(R.string.login_setting_passwd_error)
                    fragment.showError(error)
                } else {
                    AccountStore.instance().clear()
                    presenter.scope.launch(block = ForceResetPasswordAction(true, null, context, presenter, password))
                }
            }
            14 -> {
                val input = this.target as LoginRegisterFragment
                LoginRegisterFragment.ID
                KeyboardUtils.hideKeyboard(input.requireHostActivity(), input.passwordInput)
                // The freshly typed text from passwordInput goes in as the fourth argument, after
                // the stored email. The other arguments come from loginInfo, so their order must
                // follow the parameter order of register.
                val password = input.passwordInput.text
                val presenter = input.presenter
                presenter.register(input.loginInfo.nickName, input.loginInfo.password, input.loginInfo.email, password, input.loginInfo.phone, input.registerType, input.loginInfo.birthday)
            }
            15 -> {
                val input = this.target as LoginThirdPartyPhoneVerifyFragment
                LoginThirdPartyPhoneVerifyFragment.ID
                // The verify view is cleared before the presenter starts again.
                input.phoneVerifyView.clear()
                input.phoneVerifyPresenter.start()
            }
            16 -> {
                val input = this.target as SocialSignInRegisterFragment
                SocialSignInRegisterFragment.ID
                // The phone number view is cleared before the presenter submits.
                input.phoneNumberView.clear()
                input.phoneNumberPresenter.submit()
            }
            17 -> {
                val input = this.target as PromoteActivity
                PromoteActivity.ID
                input.onBackPressed()
            }
            18 -> {
                val input = this.target as SydaZaFragment
                SydaZaFragment.ID
                // Nothing happens unless the promote container is visible. Each step of the
                // preference chain is null-checked: a missing prefs or editor skips the write, but
                // hideTabHint still runs. commit writes synchronously, so the flag is stored
                // before the hint is hidden.
                if (input.promoteContainer().visibility == View.VISIBLE) {
                    val presenter = input.presenter
                    val prefs = presenter.prefsHolder.prefs
                    if (prefs != null) {
                        val editor = prefs.edit()
                        if (editor != null) {
                            val updatedEditor = editor.putBoolean("com.torlanix.promotion.tabhint.haveshown", true)
                            if (updatedEditor != null) {
                                updatedEditor.commit()
                            }
                        }
                    }
                    input.hideTabHint()
                }
            }
            19 -> {
                val input = this.target as PromotionDetailInfoActivity
                PromotionDetailInfoActivity.ID
                input.onBackPressed()
            }
            20 -> {
                val input = this.target as SalePageDetailFragment
                SalePageDetailFragment.ID
                // The presenter is nullable, so the click is a no-op until one is attached.
                input.presenter?.showSalePage(input.salePage)
            }
            21 -> {
                val input = this.target as BubblePopup
                // The optional onDismiss callback runs before the popup window itself is
                // dismissed.
                input.onDismiss?.invoke()
                input.popupWindow.dismiss()
            }
            22 -> {
                val input = this.target as ShoppingCartCheckoutAndDeliveryFragment
                ShoppingCartCheckoutAndDeliveryFragment.ID
                input.presenter.clearForm()
            }
            23 -> {
                val input = this.target as SummaryLayout
                // Passes the clicked view through to the layout's own handler.
                input.onDetailsClicked(view)
            }
            24 -> {
                val input = this.target as CheckoutRadioView
                CheckoutRadioView.ID
                // Does nothing while the radio view has no presenter.
                input.presenter?.refresh()
            }
            25 -> {
                val input = this.target as ShoppingCartDeliveryOtherOptionFragment
                ShoppingCartDeliveryOtherOptionFragment.ID
                // Keys are delivery type ids as strings, and values are the checked state. Items
                // without a delivery type are skipped, and a repeated id keeps the state of its
                // last item.
                val mapData = HashMap<String, Boolean>()
                val items = input.adapter.items
                var index = 0
                val size = items.size
                while (index < size) {
                    val deliveryType = items[index].deliveryType
                    if (deliveryType != null) {
                        val pData = deliveryType.id.toString()
                        val pIsSelect = items[index].getIsChecked()
                        mapData.put(pData, pIsSelect)
                    }
                    index = index + 1
                }
                // Saves the option states before any pay type change or recalculation below.
                input.paymentPresenter().saveOtherOptions(input.orderId, mapData)
                val shoppingCart = input.shoppingCart()
                if (shoppingCart != null) {
                    val payTypeList = shoppingCart.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
                    val payTypeCount = payTypeList.size
                    var payTypeIndex = 0
                    // The loop never breaks, so this ends as the last FreeOfCharge position, or -1
                    // when there is none. For example, the types [A, FreeOfCharge, B,
                    // FreeOfCharge] give 3.
                    var freeOfChargeIndex = -1
                    while (payTypeIndex < payTypeCount) {
                        if (payTypeList[payTypeIndex].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            freeOfChargeIndex = payTypeIndex
                        }
                        payTypeIndex = payTypeIndex + 1
                    }
                    val groupListEmpty = shoppingCart.shoppingCartData?.talmeRiaList?.isEmpty()
                    // A null group list counts as not empty, so it never leads to the forced path.
                    val isEmpty = if (groupListEmpty != null) groupListEmpty else false
                    // This is true only when talmeRiaList is empty and
                    // salePageGiftECouponGroupList is non-null and non-empty. A null gift list
                    // gives false.
                    val shouldForceSetCodCheckout = if (isEmpty) {
                        val giftGroupListEmpty = shoppingCart.shoppingCartData?.salePageGiftECouponGroupList?.isEmpty()
                        if (giftGroupListEmpty != null) !giftGroupListEmpty else false
                    } else false
                    // only gift coupons in the cart and no fee on the checked delivery options
                    val checkoutDeliveryType = if (shouldForceSetCodCheckout) {
                        // Sums totalFee over the checked items that have a delivery type.
                        var bigDecimal = BigDecimal.ZERO
                        var itemIndex = 0
                        val itemCount = items.size
                        while (itemIndex < itemCount) {
                            val deliveryType = items[itemIndex].deliveryType
                            if (deliveryType != null) {
                                if (items[itemIndex].getIsChecked()) {
                                    bigDecimal = bigDecimal.add(deliveryType.totalFee)
                                }
                            }
                            itemIndex = itemIndex + 1
                        }
                        // Uses compareTo rather than equals, so a sum of 0.00 still counts as zero
                        // even though its scale differs from BigDecimal.ZERO. For example, checked
                        // fees of 0 and 0.00 give true, while one checked fee of 60 gives false.
                        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) true else false
                    } else false
                    // The free-of-charge pay type is selected only when both conditions hold. The
                    // second argument passed is 0L.
                    if (checkoutDeliveryType && freeOfChargeIndex >= 0) {
                        input.paymentPresenter().selectPayType(freeOfChargeIndex, 0L)
                    }
                }
                // Calculate is dispatched on every path, whether or not the cart was present or a
                // pay type was changed. The activity is finished afterwards, and only when the
                // fragment is still attached.
                input.paymentPresenter().dispatch(CheckoutEvent.Calculate)
                val activity = input.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            26 -> {
                val input = this.target as ShoppingCartCheckSalePageFragment
                ShoppingCartCheckSalePageFragment.ID
                // Passes the click to the check-sale-page presenter's submit.
                input.checkSalePagePresenter().submit()
            }
            27 -> {
                val input = this.target as ShoppingCartRetailStoreSelector
                ShoppingCartRetailStoreSelector.ID
                // Dispatches GetShoppingCart through the application dispatcher before opening the
                // store picker.
                ApplicationEnv.instance().dispatcher().dispatch(CheckoutEvent.GetShoppingCart)
                val isRetailStorePickup = input.currentMode == ShippingType.RetailStorePickup
                // The picker receives whether the current mode is RetailStorePickup, along with
                // the Back selection source.
                AppContextHolder.start(SelectRetailStoreFragment.Destination.create(), isRetailStorePickup, RetailStoreSelection.SelectStoreSource.Back.value).launch(input.context)
                val context = input.context
                val repository = StoreRepositoryProvider.get(context)
                // The repository's sessionFlag is set to false only after the picker has been
                // launched.
                repository.sessionFlag = false
            }
            28 -> {
                val input = this.target as PrilaVikSalePageView
                // Passes the clicked view through to the sale page view's handler.
                input.onAddToCartClicked(view)
            }
            else -> {
                // Case 29 (RalreNiaFragment) has no branch of its own and lands here. Any id
                // with no matching branch would also land here and fail the cast.
                RalreNiaFragment.ID
                val input = this.target as RalreNiaFragment
                val viewModel = input.viewModel
                val actions = viewModel.actions
                // A null wrapper list counts as empty. The first selectable coupon marked selected
                // wins, and when there is none, 0L is stored as the selected coupon.
                val wrappers = viewModel.wrappers.value ?: emptyList()
                val selectedCoupon = wrappers.find { item -> item is CouponWrapper.SelectableCoupon && item.isSelected } as? CouponWrapper.SelectableCoupon
                if (selectedCoupon != null) {
                    actions.cartDataManager().setSelectedCoupon(selectedCoupon.couponId)
                } else {
                    actions.cartDataManager().setSelectedCoupon(0L)
                }
                val optionWrappers = viewModel.wrappers.value ?: emptyList()
                // Maps each Option wrapper id to its checked state. A repeated id keeps its last
                // wrapper's value.
                val optionStates = HashMap<Long, Boolean>()
                for (wrapper in optionWrappers) {
                    if (wrapper is CouponWrapper.Option) {
                        optionStates.put(wrapper.id, wrapper.isChecked)
                    }
                }
                viewModel.actions.cartDataManager().setOptionStates(optionStates)
                val selectedWrappers = viewModel.wrappers.value ?: emptyList()
                // The first Selected wrapper that is marked selected supplies the option id.
                // Otherwise 0L is stored.
                val selectedOption = (selectedWrappers.find { item -> item is CouponWrapper.Selected && item.isSelected } as? CouponWrapper.Selected)
                if (selectedOption != null) {
                    viewModel.actions.cartDataManager().setSelectedOption(selectedOption.id)
                } else {
                    viewModel.actions.cartDataManager().setSelectedOption(0L)
                }
                // Calculate is dispatched only after the coupon, the option states and the
                // selected option have all been set on the cart data manager. The activity is then
                // backed out of if it is attached.
                viewModel.actions.cartDataManager().dispatch(CheckoutEvent.Calculate)
                input.activity?.onBackPressed()
            }
        }
    }

    /**
     * Each secondary constructor fixes one case number from 0 to 29, and every number is used
     * exactly once. They are not listed in numeric order, so a new target needs an unused number
     * and a matching branch in onClick.
     */
    constructor(target: SalePageDetailFragment) : this(20, target)

    constructor(target: LargePictureActivity) : this(1, target)

    constructor(target: CouponDetailActivity) : this(2, target)

    constructor(target: CouponListFragment) : this(3, target)

    constructor(target: CouponPointExchangeListActivity) : this(5, target)

    constructor(target: CouponPointExchangeListPresenter) : this(6, target)

    constructor(target: CouponProductActivity) : this(7, target)

    constructor(target: MelreVioListFragment) : this(10, target)

    constructor(target: CouponOfflineUseActivity) : this(11, target)

    constructor(target: LoginMainActivity) : this(12, target)

    constructor(target: ForceResetPasswordFragment) : this(13, target)

    constructor(target: LoginRegisterFragment) : this(14, target)

    constructor(target: LoginThirdPartyPhoneVerifyFragment) : this(15, target)

    constructor(target: SocialSignInRegisterFragment) : this(16, target)

    constructor(target: PromoteActivity) : this(17, target)

    constructor(target: SydaZaFragment) : this(18, target)

    constructor(target: PromotionDetailInfoActivity) : this(19, target)

    constructor(target: ShoppingCartCheckoutAndDeliveryFragment) : this(22, target)

    constructor(target: SummaryLayout) : this(23, target)

    constructor(target: CheckoutRadioView) : this(24, target)

    constructor(target: ShoppingCartDeliveryOtherOptionFragment) : this(25, target)

    constructor(target: ShoppingCartCheckSalePageFragment) : this(26, target)

    constructor(target: ShoppingCartRetailStoreSelector) : this(27, target)

    constructor(target: RalreNiaFragment) : this(29, target)

    constructor(target: PrilaVikSalePageView) : this(28, target)

    constructor(target: BubblePopup) : this(21, target)

    constructor(target: CouponListHost) : this(4, target)

    constructor(target: CouponCodeRequest) : this(0, target)

    constructor(target: CouponProductViewHolder) : this(8, target)

    constructor(target: CouponListAdapter) : this(9, target)
}
