/*
 * A button that runs an add-to-cart flow through a `PrilaVikItemPresenter` and serves as that
 * presenter's `PrilaVikItemContract`. The presenter calls back into it to show messages or the SKU
 * dialog, record analytics, report results and open the cart. Screens configure the flow by
 * passing mode, ids, models and a lifecycle owner through the setters, which write straight into
 * the presenter or its model. Clicks reach the presenter's flow through an
 * `AddToCartClickListener` built in `init`. Outcomes go to a single `AddShoppingCartCallback`, and
 * both `setonAddShoppingCartListener` overloads replace it.
 */
package com.torlanix.ui

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.startup.SkuDialogListener
import app.R.string as StringRes2
import app.startup.AppContextHolder
import prilavik.PrilaVikItemContract
import prilavik.PrilaVikItemModel
import prilavik.PrilaVikItemPresenter
import app.cart.CartSource
import com.torlanix.base.menu.shoppingcart.ShoppingCartMenuNavigator
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.SkuPropertySet
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.shoppingcart.support.ShoppingCartWebViewConfig
import destinations.ShoppingCartDestination
import extras.ExtrasHolder
import toast.ToastUtils
import app.dialog.SnackbarUtils
import res.R.string as CommonStrings
import app.routing.RouteChecker
import app.routes.RouteFactory
import storage.CartRepositoryProvider
import uikit.AddToCartClickListener
import cartmode.AddToCartMode
import uikit.AddToCartRepository

open class AddShoppingCartButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs), PrilaVikItemContract {
    /**
     * Only one callback is held. While it is null, results and dismissals are dropped and
     * `onSoldOut` answers false.
     */
    private var callback: AddShoppingCartCallback? = null
    internal var presenter: PrilaVikItemPresenter

    /**
     * Only `onResult` must be implemented; dismiss and reset default to doing nothing, and
     * sold-out defaults to "not handled".
     */
    abstract class AddShoppingCartCallback {
        abstract fun onResult(result: ReturnCode?)
        open fun onDismiss() {}
        open fun onReset() {}
        /** A sold-out option was tapped: true when the page handles it (its back-in-stock alert). */
        open fun onSoldOut(page: SalePageWrapper, sku: SkuPropertySet) = false
    }

    init {
        isAllCaps = false
        // The presenter is created once per button with this view as its contract, so every setter
        // below changes this presenter's state rather than the button's own.
        presenter = PrilaVikItemPresenter(
            AddToCartRepository(),
            this,
            PrilaVikItemModel()
        )
        setOnClickListener(AddToCartClickListener(this, 1000L))
    }

    fun setonAddShoppingCartListener(listener: AddShoppingCartCallback?) {
        callback = listener
    }

    /** Hears each add to cart's answer (a promotion list's row). */
    interface OnAddShoppingCartListener {
        fun onAddShoppingCart(returnCode: ReturnCode)
    }

    /**
     * Adapts the single-method listener into a callback and replaces any earlier one. Null results
     * are filtered out, so the listener only ever receives a non-null `ReturnCode`, and it never
     * hears dismissals or sold-out taps.
     */
    fun setonAddShoppingCartListener(listener: OnAddShoppingCartListener) = setonAddShoppingCartListener(object : AddShoppingCartCallback() {
        override fun onResult(result: ReturnCode?) {
            result?.let(listener::onAddShoppingCart)
        }
    })

    public override fun onResult(result: ReturnCode?) =
        callback?.onResult(result) ?: Unit

    /**
     * Comparing with `true` turns a missing callback's null into false.
     */
    override fun onSoldOut(page: SalePageWrapper, sku: SkuPropertySet) = callback?.onSoldOut(page, sku) == true

    override fun trackAddToCartStrings(
        addTo: Int,
        originPage: Int,
        productDescription: Int,
    ) {
        // Each argument is a string resource id, resolved here into the event's category, action
        // and label.
        Analytics.getInstance().trackEvent(
            context!!.getString(addTo),
            context!!.getString(originPage),
            context!!.getString(productDescription)
        )
    }

    override fun trackAddToCartEvent(mode: AddToCartMode, count: Int) {
        Analytics.getInstance().trackEvent(
            mode.getEventCategory(context),
            mode.getEventAction(context),
            count.toString()
        )
    }

    /**
     * The view-item event is always recorded first. A BuyNow source maps to null, which returns
     * before the add-to-cart events, so BuyNow logs only the view. Other sources send both events
     * with quantity fixed at 1. They report the first SKU's id and the first image URL, or an
     * empty string when there are no images.
     */
    override fun trackSalePageAdded(props: SalePageWrapper, args: AddToCartMode) {
        val analytics = Analytics.getInstance()
        props.price.toDouble()
        analytics.trackViewItem(props.salePageId, props.title)
        val relValue = props.skuPropertySetList[0]
        val listNameRef =
            when (args.getCartSource()) {
                CartSource.WishListAddToCart -> getContext().getString(StringRes2.fa_wish_list)
                CartSource.PromotionDetail -> getContext().getString(StringRes2.fa_promotion_detail)
                CartSource.BuyNow -> null
                else -> getContext().getString(StringRes2.fa_sale_page)
            } ?: return
        val currency = Analytics.getInstance().getCurrency()
        Analytics.getInstance().trackAddToCart(
            getContext(), props.price.toDouble(), props.shopCategoryId,
            props.salePageId, props.title, 1, currency
        )
        Analytics.getInstance().trackAddToCartItem(
            1L, props.salePageId.toString(),
            props.title, props.price.toDouble(), relValue.SaleProductSKUId.toString(),
            "", listNameRef, props.shopCategoryText,
            if (props.mainImageList.isEmpty()) "" else props.mainImageList[0].PicUrl, currency
        )
    }

    override fun notifyDismissed() {
        callback?.onDismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A row that no screen hands a lifecycle (a promotion page's) adds within its window's.
        if (presenter.lifecycleOwner == null) presenter.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    public override fun onDetachedFromWindow() {
        // Selected SKU items survive detach only while the owner is RESUMED. Without an owner the
        // state is null, which is not RESUMED, so the selection is cleared.
        super.onDetachedFromWindow()

        presenter.let {
            if (it.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
                it.model.skuSelection.selectedItems.clear()
            }
        }
    }

    override fun showMessage(message: String) = SnackbarUtils.show(context!!, message, null, 4)

    override fun showMessageResource(resId: Int) = ToastUtils.show(context!!, context.getString(resId))

    override fun showSkuDialog(
        sku: SalePageWrapper,
        mode: AddToCartMode,
        order: SalePageBrireDex?,
    ) {
        val skuFragment =
            ProductSKUDialogFragment.newInstance(sku, order, mode, null)
        // The dialog listener is attached before `show`. If the context is not an
        // `AppCompatActivity`, the cast throws, is caught below, and no dialog appears.
        try {
            skuFragment.setSkuDialogListener(SkuDialogListener(this))
            skuFragment.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (ignored: ClassCastException) {
            // if catch exception, skip.
        }
    }

    fun setAddShoppingCartListener(listener: ProductBottomButton.AddShoppingCartListener) {
        presenter.addShoppingCartListener = listener
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        presenter.lifecycleOwner = lifecycleOwner
    }

    fun setMode(mode: AddToCartMode) {
        presenter.mode = mode
    }

    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun setSalePageBrireDex(order: SalePageBrireDex?) {
        presenter.model.salePageBrireDex = order
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        presenter.model.salePageWrapper = salePageWrapper
    }

    fun setSkuId(skuId: Int) {
        presenter.skuId = skuId
    }

    /**
     * Three routes lead to the cart. With the web view config enabled, a shopping-cart route is
     * built and navigated. Otherwise the app's cart navigator opens it when the cart repository is
     * available or `RouteChecker` asks for the default route. In any other case the cart scheme
     * string is navigated with an empty bundle.
     */
    override fun navigateAfterAdd() {
        val context = context

        if (ShoppingCartWebViewConfig(getContext()).isShoppingCartWebViewEnable2()) {
            val routeMeta: RouteMeta = RouteFactory.createShoppingCartRoute(null, 1, ShoppingCartDestination.DEFAULT)
            routeMeta.withExtras(ExtrasHolder.DEFAULT)
            routeMeta.navigate(context, null)
        } else {
            val resources = AppContextHolder.getAppResources()
            if (CartRepositoryProvider.from(context).isAvailable()) {
                AppContextHolder.getShoppingCartNavigator().open(context)
            } else if (RouteChecker.shouldUseDefaultRoute()) {
                AppContextHolder.getShoppingCartNavigator().open(context)
            } else {
                val bundle = Bundle()
                ShoppingCartMenuNavigator.navigate(resources, CommonStrings.scheme_shoppingcart, null, bundle, context)
            }
        }
    }
}
