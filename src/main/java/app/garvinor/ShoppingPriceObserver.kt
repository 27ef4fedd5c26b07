/*
 * Turns the hint's view-model updates into UI changes: fading the hint in or hiding it, formatting
 * the price, switching between the cart and quick-checkout layouts, opening the cart and showing
 * the quick-checkout popup. GarviNorView registers five instances, one per stream. Each instance
 * reads that view's binding, its onShown callback and its tracking helper. For the cart, the code
 * picks either a web-view cart or the native cart activity, depending on
 * ShoppingCartWebViewConfig.
 */
package app.garvinor

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import app.shoppingcart.support.ShoppingCartWebViewConfig
import cartroute.RetailShoppingCartV2Info
import cartroute.ShoppingCartV2Info
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta
import currencyutil.CurrencyUtils
import app.routes.RouteFactory as Routes
import price.PriceFormat
import price.PriceFormatHelper
import res.R
import app.navigation.routes.shoppingCartActivity
import app.navigation.routes.shoppingCartV2
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * One observer class serves five LiveData streams. `type` picks the branch and must match the
 * index passed at registration in GarviNorView; a value of the wrong type throws
 * ClassCastException.
 */
class ShoppingPriceObserver(
    private val view: GarviNorView,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(e: Any?) {
        when (type) {
            0 -> { // viewModel.hintVisible
                // A null value throws here, because the cast is to a non-null Boolean.
                val shouldShow = e as Boolean
                // The view itself stays gone until FadeInAnimatorListener sees the fade end;
                // onShown is invoked right after start, not after the fade completes.
                if (shouldShow) {
                    val fadeIn = ObjectAnimator.ofFloat(view.binding.root, View.ALPHA, 0f, 1f)
                    fadeIn.duration = 200
                    fadeIn.interpolator = LinearInterpolator()
                    fadeIn.addListener(FadeInAnimatorListener(view))
                    fadeIn.start()
                    view.onShown?.invoke()
                } else {
                    // Hiding is immediate, with no fade-out.
                    view.visibility = View.GONE
                }
            }
            1 -> { // price
                // Both checkNotNull calls throw IllegalStateException if PriceFormatHelper was
                // never initialised, and the text is left unchanged.
                val decimal = e as BigDecimal?
                val helper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormat = PriceFormat(CurrencyUtils.toCurrency(helper.currencySettings.getCurrency()))
                // A null price is formatted as zero.
                val price = decimal ?: BigDecimal.ZERO
                val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val currencySettings = rateHelper.currencySettings
                // price is shown converted with the exchange rate of the selected currency
                val exchangeRate = CurrencyUtils.getExchangeRate(currencySettings, currencySettings.getCurrency())
                // For example, a price of 100 with an exchange rate of 0.5 shows as 50 in the
                // selected currency's decimal pattern.
                view.binding.serviceShoppingPrice.text =
                    (priceFormat.decimalFormat.clone() as DecimalFormat).format(price.multiply(exchangeRate))
            }
            2 -> { // checkoutAction
                // A null action matches neither case and leaves both layouts unchanged.
                when (e as ShoppingPriceViewModel.CheckoutAction?) {
                    ShoppingPriceViewModel.CheckoutAction.GoToCart -> {
                        view.binding.goToCartGroup.visibility = View.VISIBLE
                        view.binding.melnoLorLayout.visibility = View.GONE
                    }
                    ShoppingPriceViewModel.CheckoutAction.MelnoLor -> {
                        view.binding.goToCartGroup.visibility = View.GONE
                        view.binding.melnoLorLayout.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
            3 -> { // viewModel.cartState
                // A null cart state throws here, because the cast is non-null.
                val state = e as GoToShoppingCart
                val trackEvent =
                    view.context.getString(R.string.fa_sale_page_check_shopping_cart_type)
                // The cart-check event is tracked before either navigation path.
                view.sendTrackingEvent(trackEvent)

                // When shouldLogin is true, navigation carries ShoppingCartV2Info for the web view
                // or the service type value for the native cart, and adds no interceptor.
                if (state.shouldLogin) {
                    val context = view.context
                    val serviceTypeValue = state.serviceTypeValue
                    if (ShoppingCartWebViewConfig(context).isEnabled()) {
                        val meta = Routes.shoppingCartV2(ShoppingCartV2Arg())
                        meta.withInfo(ShoppingCartV2Info)
                        meta.navigate(context, null)
                    } else {
                        Routes.shoppingCartActivity(ShoppingCartActivityArgs(serviceTypeValue))
                            .navigate(context, null)
                    }
                } else {
                    // The retail path opens the cart with no service type value and attaches
                    // LoginInterceptorConfigurer, whichever cart screen is chosen.
                    val context = view.context
                    val meta: RouteMeta
                    if (ShoppingCartWebViewConfig(context).isEnabled()) {
                        meta = Routes.shoppingCartV2(ShoppingCartV2Arg())
                        meta.withInfo(RetailShoppingCartV2Info)
                    } else {
                        meta = Routes.shoppingCartActivity(ShoppingCartActivityArgs(null))
                    }
                    // This is added after the screen choice, so both routes get the same login
                    // intercept info.
                    meta.withInfo(LoginInterceptorConfigurer)
                    meta.navigate(view.context, null)
                }
            }
            else -> { // viewModel.extraState
                // Any type other than 0 to 3 lands here, so the stream must carry
                // MelnoLorPopupState.
                GarviNorView.showMelnoLorPopup(view, e as MelnoLorPopupState)
            }
        }
    }
}
