/*
 * Shows a bottom-sheet order summary for a quick checkout: products, recipient, pay type,
 * discounts, totals, errors and hints. onCreateContentView inflates and sizes the layout.
 * onViewCreated styles the buttons, turns each tap into a MelnoLorViewModel user intent and binds
 * every view-model value to a view. onResume re-seeds the view model with the service type from
 * the arguments and the stored promo code. Navigation events and message actions coming back from
 * the view model are turned into routes, a payment-URL request, a redirect or dismissal of the
 * popup.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import account.LoginRequirementChecker
import modules.AdsHandlerRegistry
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import theme.CartManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel.NavigationEvent
import com.torlanix.px.RetailStoreSelection as PxNavigation
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import app.config.AppConfig
import currencyutil.CurrencyUtils
import databinding.FragmentPopupQuickCheckoutOrderInfoBinding
import java.math.BigDecimal
import login.toLoginEntry
import message.MessageActionType
import app.ui.observer.ActivityNavigator
import price.PriceFormat
import price.PriceFormatHelper
import price.PriceText
import promo.PromoCodeStore
import pxroute.createSelectRetailStoreRoute
import melnolor.MelnoLorViewModelFactory
import res.R
import app.routes.RouteFactory as AppRouter
import routes.toMainActivity
import routes.toShoppingCart
import routing.routeOf as createRouteMeta
import app.navigation.ProductBrandNavigator
import app.poller.UrlChecker
import app.salepage.ServiceType
import com.torlanix.base.views.custom.setContainerBackground

@StabilityInferred(parameters = 0)
class MelnoLorOrderInfoPopup : NyBottomSheetDialogFragment() {

    /**
     * Set in onCreateContentView; onViewCreated and every observer read it, so touching it before
     * inflation throws.
     */
    lateinit var binding: FragmentPopupQuickCheckoutOrderInfoBinding

    /**
     * Scoped to this fragment and built by the factory only on first access.
     */
    val viewModel by viewModels<MelnoLorViewModel> {
        MelnoLorViewModelFactory()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPopupQuickCheckoutOrderInfoBinding.inflate(
            inflater,
            container,
            false,
        ).also {
            // the popup takes 78% of the screen height
            val screenHeight = inflater.context.resources.displayMetrics.heightPixels
            // Example: a 2001 px tall screen gives 1560.78, truncated to 1560 px.
            val height = (screenHeight * 0.78).toInt()
            // Replaces the params from inflation with full width and the fixed computed height.
            it.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height,
            )
        }
        return binding.root
    }

    /**
     * Extension on the event, so the dismiss call needs the fragment label to reach the popup;
     * only DismissPopup and GoToShoppingCart close it.
     */
    fun NavigationEvent.handleAction() {
        when (this) {
            // Only asks the view model for a payment URL; nothing opens here.
            NavigationEvent.Checkout -> viewModel.requestPaymentUrl()
            NavigationEvent.DismissPopup -> {
                this@MelnoLorOrderInfoPopup.dismiss()
            }
            NavigationEvent.GoToHome -> {
                val meta = AppRouter.toMainActivity(MainActivityArgs())
                // CLEAR_TOP makes an existing main activity in the task come forward with the
                // activities above it removed.
                meta.withIntent { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                meta.open(requireContext(), null)
            }
            NavigationEvent.GoToTradesOrderList -> {
                // Routed by string key, with default trade-order args as the bundle.
                createRouteMeta("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle())
                    .open(requireContext(), null)
            }
            NavigationEvent.SelectRetailStore -> {
                createSelectRetailStoreRoute(
                    SelectRetailStoreFragment.Mode.defaultMode(),
                    0,
                    PxNavigation.SelectStoreSource.Back.value,
                ).start(requireContext())
            }
            NavigationEvent.GoToShoppingCart -> {
                val context = requireContext()
                val serviceTypeValue = getServiceType().value

                // Logged-out users are sent to login with SINGLE_TOP instead of the cart; the cart
                // route carries the service type value from the arguments.
                if (LoginRequirementChecker(context).isLoginRequired()) {
                    val meta = AppRouter.toLoginEntry()
                    meta.withIntent { it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
                    meta.open(context, null)
                } else {
                    AppRouter.toShoppingCart(ShoppingCartActivityArgs(serviceTypeValue)).open(context, null)
                }

                // Runs after either branch, so the popup closes whether login or cart was opened.
                dismiss()
            }
            else -> {
                // Nothing
            }
        }
    }

    /**
     * Only Redirect does anything; every other action type goes to the Nothing event, which falls
     * into the silent else branch of handleAction.
     */
    fun navigate(
        actionType: MessageActionType,
        url: String?,
    ) {
        when (actionType) {
            MessageActionType.Redirect -> {
                // A null or empty URL is ignored.
                if (url.isNullOrEmpty()) return

                val redirectUrl =
                    Uri.parse("https://${AppConfig.getHost()}${url}").buildUpon()
                        .appendQueryParameter("shopId", AppConfig.getShopId().toString())
                        .build()
                        .toString()

                // An ad handler, if the registry's router is present and matches the built URL,
                // takes precedence over both URL openers.
                val adsHandler = AdsHandlerRegistry.router?.getHandler(redirectUrl)
                if (adsHandler != null) {
                    adsHandler.handle(requireContext())
                } else {
                    // Internal URLs open in-app through the activity; all others go to the
                    // web-page opener.
                    if (UrlChecker.isInternalUrl(redirectUrl, false)) {
                        ActivityNavigator.openUrl(activity, redirectUrl)
                    } else {
                        ProductBrandNavigator.openWebPage(requireContext(), redirectUrl, false)
                    }
                }
            }

            else -> {
                NavigationEvent.Nothing.handleAction()
            }
        }
    }

    fun getServiceType(): ServiceType {
        // A missing argument, or one that is not a ServiceType, yields ServiceType.Unknown.
        return (arguments?.getSerializable(ARG_SERVICE_TYPE) as? ServiceType) ?: ServiceType.Unknown
    }

    fun applyRedTextColor(view: TextView) {
        val redColor = ContextCompat.getColor(requireContext(), R.color.cms_color_regularRed)
        // The resource red goes through CartManager's resolveColor before being set.
        view.setTextColor(CartManager.getInstance().resolveColor(redColor))
    }

    /**
     * Returns the receiver so callers can chain it into applyRedTextColor.
     */
    fun TextView.setFormattedPrice(price: BigDecimal?, hasMinusPrefix: Boolean): TextView {
        val helper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val priceFormat = PriceFormat(CurrencyUtils.getCurrency(helper.currencySetting.getCurrencyCode()))
        // A null price is shown as zero, so hidden discount rows still get a formatted zero as
        // their text.
        val amount = price ?: BigDecimal.ZERO
        val currencySetting = helper.currencySetting
        // The rate is looked up for the currency setting's own code, the same code used for the
        // format above.
        val exchangeRate = CurrencyUtils.getExchangeRate(currencySetting, currencySetting.getCurrencyCode())
        val priceText = PriceText(priceFormat, amount, exchangeRate)
        if (hasMinusPrefix) {
            // Discount rows pass true so their amounts show as deductions.
            priceText.addMinusPrefix()
        }
        priceText.showSymbol = true
        text = priceText.toString()
        return this
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from login, cart or store selection, so the view
        // model is re-seeded each time with the latest stored promo code and pool group id.
        val promoCodeStore = PromoCodeStore(requireContext())
        viewModel.resetForMelnoLorFlow(
            getServiceType().value,
            promoCodeStore.getPromoCode(),
            promoCodeStore.getPromoCodePoolGroupId(),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped if the dialog is not yet available.
        bottomSheetDialog?.setContainerBackground(R.drawable.bg_quick_checkout_order_info_popup)
        CartManager.getInstance().also { cm ->
            cm.applyButtonStyle(binding.confirmCheckoutBtn)
            cm.applyIconStyle(binding.closeBtn)
            cm.applyButtonStyle(binding.confirmBtn)
        }
        val serviceType = getServiceType()
        // The hint is hidden only for PartialPickup; its text still updates from checkoutHintText.
        if (serviceType == ServiceType.PartialPickup) {
            binding.checkoutHint.visibility = View.GONE
        } else {
            binding.checkoutHint.visibility = View.VISIBLE
        }
        // Buttons only dispatch intents; results come back through navigationEvent or the observed
        // values below.
        binding.closeBtn.setOnClickListener {
            viewModel.dispatch(MelnoLorViewModel.UserIntent.CloseOrderInfoPopupClicked)
        }
        binding.confirmBtn.setOnClickListener {
            viewModel.dispatch(MelnoLorViewModel.UserIntent.ConfirmBtnClicked)
        }
        binding.confirmCheckoutBtn.setOnClickListener {
            viewModel.dispatch(MelnoLorViewModel.UserIntent.ConfirmCheckoutBtnClicked)
        }
        binding.editOrderBtn.setOnClickListener {
            viewModel.dispatch(MelnoLorViewModel.UserIntent.EditOrderClicked)
        }

        // Observing with the view lifecycle stops updates once the view is destroyed and avoids
        // duplicate observers when it is recreated.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressbar.isVisible = isLoading
        }
        // Products
        viewModel.productsCountText.observe(viewLifecycleOwner) { binding.productsCount.text = it }
        viewModel.productsInfoText.observe(viewLifecycleOwner) { binding.productsInfo.text = it }
        // Recipient Info
        viewModel.recipientName.observe(viewLifecycleOwner) { binding.recipientName.text = it }
        viewModel.recipientPhone.observe(viewLifecycleOwner) { binding.recipientPhone.text = it }
        viewModel.recipientAddress.observe(viewLifecycleOwner) { binding.recipientAddress.text = it }
        viewModel.isRecipientVisible.observe(viewLifecycleOwner) { binding.receiverGroup.isVisible = it }
        // Pay Type
        viewModel.payTypeText.observe(viewLifecycleOwner) { binding.payType.text = it }
        // Promotion / Coupon / Shipping fee discount info
        viewModel.promotionDiscount.observe(viewLifecycleOwner) { discount ->
            binding.promotionGroup.isVisible = discount != null
            // A null discount hides the whole row group.
            applyRedTextColor(binding.promotionDiscount.setFormattedPrice(discount, true))
        }
        viewModel.couponDiscount.observe(viewLifecycleOwner) { discount ->
            binding.couponGroup.isVisible = discount != null
            applyRedTextColor(binding.couponDiscount.setFormattedPrice(discount, true))
        }
        viewModel.shippingFeeDiscount.observe(viewLifecycleOwner) { discount ->
            binding.shippingFeeDiscountGroup.isVisible = discount != null
            applyRedTextColor(binding.shippingFeeDiscount.setFormattedPrice(discount, true))
        }
        // Total price info
        viewModel.totalPrice.observe(viewLifecycleOwner) { binding.totalPrice.setFormattedPrice(it, false) }
        viewModel.shippingFee.observe(viewLifecycleOwner) { binding.shippingFee.setFormattedPrice(it, false) }
        viewModel.totalPayment.observe(viewLifecycleOwner) {
            applyRedTextColor(binding.totalPayment.setFormattedPrice(it, false))
        }
        // Error info
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorGroup.isVisible = !message.isNullOrEmpty()
            binding.errorMessage.text = message
        }
        viewModel.checkoutHintText.observe(viewLifecycleOwner) { binding.checkoutHint.text = it }
        viewModel.bubbleHintMessage.observe(viewLifecycleOwner) { message ->
            binding.bubbleHint.root.isVisible = !message.isNullOrEmpty()
            binding.bubbleHint.bottomRightBubbleHintMessage.text = message
        }
        // Each value is split into action type and URL and passed to navigate.
        viewModel.messageAction.observe(viewLifecycleOwner) { (actionType, actionUrl) ->
            navigate(actionType, actionUrl)
        }
        // Each emitted event is handled by the extension above; unknown events do nothing.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.handleAction()
        }
    }

    companion object {
        /**
         * Callers must store a ServiceType here, or getServiceType falls back to Unknown.
         */
        const val ARG_SERVICE_TYPE = "arg_service_type"
    }
}
