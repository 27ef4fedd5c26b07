/*
 * An abstract product card on a lifecycle-aware LinearLayout: subclasses supply the concrete child
 * views, and this class wires up prices, the favourite button, a throttled add-to-cart button and
 * an optional quantity control. setup pushes the entity into vm.productCardLiveData, and onCreate
 * subscribes observers to that LiveData's selected slices and to the view model's event streams.
 * Quantity edits update the view model at once and go through a debouncer held on the view model,
 * which onStop cancels. In retail-store service, prices and the cart button are hidden or restored
 * depending on stock status.
 */
package com.torlanix.category.productcardcomponent

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cartmode.AddToCartMode
import unnamed.MultiClickListener
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import env.AppEnvironment
import kotlinx.coroutines.launch
import app.ui.observer.ChangeObserver
import observer.select
import app.poller.ClickDebouncer
import app.poller.DebounceJob
import helper.PriceFormatter
import app.numeric.AddToCartClickListener
import productcard.AddressBookState
import productcard.CmsBindable
import productcard.DeliveryStoreListError
import productcard.DeliveryStoreListState
import productcard.LoadCardsDetailFunction
import productcard.LoginMainView
import productcard.MemberItemRequest
import productcard.PriceDisplayEvent
import app.numeric.ProductCardEntity
import app.numeric.ProductCardViewModel
import app.numeric.ProductSelectorFunction
import app.numeric.QtyChangeCallback
import app.numeric.ViewModelObserver
import app.startup.R.color as ColorRes
import app.startup.R.id as IdRes2
import app.productcard.ProductCardScrollHelper
import app.salepage.ServiceType
import app.config.StockStatus
import theme.CartManager
import app.display.DisplayUtil
import java.math.BigDecimal

abstract class ProductCardComponentView(
    context: Context, attrs: AttributeSet?,
    private var addToShoppingCardMode: AddToCartMode,
) : LifecycleLinearLayout(context, attrs) {
    /**
     * Optional. When it is null, quantity setup in setup and the cleanup in onStop are both
     * skipped.
     */
    var productCartQtyControlView: ProductCartQtyControlView? = null

    /**
     * Built eagerly with the view, this dialog holds only a progress bar in a wrap-content frame.
     */
    val dialog: Dialog = Dialog(context).apply {
        addContentView(ProgressBar(context).apply {
            id = IdRes2.product_progress_bar
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // A ColorDrawable of 0 is fully transparent, and a dim amount of 0f keeps the screen
        // behind it from darkening, so only the spinner is seen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setBackgroundResource(ColorRes.transparent)
        window?.setDimAmount(0f)
    }

    var qtyControlViewRecyclerViewPosition = -1

    /**
     * Created on first access through vm, using the default synchronized lazy, so every caller
     * shares one instance per view.
     */
    private val vmLazy: Lazy<ProductCardViewModel> = lazy { ProductCardViewModel() }

    val vm: ProductCardViewModel get() = vmLazy.value

    abstract fun initViews()
    abstract fun setupListeners()

    abstract val titleView: TextView
    abstract val priceView: TextView
    abstract val addToFavButton: FavoriteButton
    abstract val suggestPriceView: TextView
    abstract val imageView: View
    abstract val addToShoppingCartButton: View
    open val brandName: TextView? get() = null
    open val skuInfo: TextView? get() = null

    /**
     * Computed once at construction from the constructor's mode, so a later setAddShoppingCartMode
     * does not change the type given to the favourite button.
     */
    private val addToCartTypeForFA = addToShoppingCardMode.getType()
        .getAddToCartTypeForFA(context)

    /**
     * Seeds the control with the entity's current and selling quantities, then routes every user
     * change through the view model and its debouncer.
     */
    private fun setupProductCartQtyView(productCardEntity: ProductCardEntity) {
        if (hasQtyControlView()) {
            productCartQtyControlView?.also { control ->
                control.setCurrentQty(productCardEntity.productCartQtyWrapper.qty)
                control.setSellingQty(productCardEntity.sellingQty)
                control.setQtyChangeListener { qty: Int ->
                    vm.updateQty(productCardEntity.salePageId, qty)
                    // cancelAction is overwritten on each change, so after quick edits from 1 to 2
                    // to 3 it holds the callback for 3.
                    val debouncer = vm.qtyDebouncer.value
                    debouncer.cancelAction = QtyChangeCallback(vm, qty)
                    // start a new update unless one is still running; then only mark it pending
                    if (debouncer.job?.isActive != true) {
                        // The != true check also covers a null job, so the first change after
                        // onStop launches a fresh job.
                        debouncer.job = debouncer.scope.launch { DebounceJob(false, debouncer).run() }
                    } else {
                        debouncer.pending = true
                    }
                }
                control.setDismissListener {
                    // This resets the scroll helper's visible position to -1 with an empty Rect.
                    // Nothing happens if setQtyController never supplied a helper.
                    vm.qtyController?.also {
                        it.visiblePosition = -1
                        it.visibleRect = Rect()
                    }
                }
            }
        }
    }

    fun setup(productCardEntity: ProductCardEntity) {
        // The entity is stored before anything else so that observers registered in onCreate see
        // it. Assigning value follows LiveData's main-thread rule.
        vm.productCardLiveData.value = productCardEntity

        imageView.setOnClickListener(MultiClickListener(this))
        addToFavButton.setViewType(addToCartTypeForFA)
        // Taps on the cart button are throttled to at most one per 1000 ms.
        ClickDebouncer.setThrottledClickListener(
            addToShoppingCartButton, 1000L,
            AddToCartClickListener(this)
        )

        setPrices(productCardEntity.price, productCardEntity.suggestPrice)
        setupProductCartQtyView(productCardEntity)
    }

    /**
     * Only in retail-store service: it hides the given text, re-applies the current card's prices
     * and shows the cart button. Other service types do nothing.
     */
    fun setupRetailPrices(textView: TextView) {
        if (AppEnvironment.serviceType() == ServiceType.RetailStore) {
            textView.visibility = GONE
            val price = vm.currentProductCard()?.price
            val suggestPrice = vm.currentProductCard()?.suggestPrice
            setPrices(price, suggestPrice)
            showAddToShoppingCartButton()
        }
    }

    fun hasQtyControlView(): Boolean {
        return productCartQtyControlView != null
    }

    fun setPriceColorRed() {
        // The regular red is passed through CartManager's redTint before it is applied.
        val redColor = resources.getColor(ColorRes.cms_color_regularRed)
        priceView.setTextColor(CartManager.getInstance().redTint(redColor))
    }

    open fun setPrices(price: BigDecimal?, suggestPrice: BigDecimal?) {
        // Making both views visible first undoes the INVISIBLE that updateSoldOutState sets for
        // sold-out items.
        priceView.visibility = VISIBLE
        suggestPriceView.visibility = VISIBLE
        PriceFormatter(priceView, suggestPriceView).apply {
            // If the price is null, both are shown as zero. A missing suggested price falls back
            // to the price, so price 100 with no suggested price shows 100 and 100.
            if (price != null) {
                format(price, suggestPrice ?: price)
            } else {
                val zero = BigDecimal.ZERO
                format(zero, zero)
            }
        }
    }

    fun dpToPx(dp: Float): Int {
        // Converts using this view's own display metrics, so the result follows the device
        // density.
        return DisplayUtil.dpToPx(dp, resources.displayMetrics)
    }

    fun showAddToShoppingCartButton() {
        addToShoppingCartButton.visibility = VISIBLE
    }

    open fun bindFavButton(title: String, price: BigDecimal, picUrl: String?, categoryName: String?) {
        addToFavButton.visibility = VISIBLE
        // The BigDecimal price is converted to Double for the button, so digits beyond double
        // precision can be dropped.
        addToFavButton.bindProduct(title, price.toDouble(), picUrl, categoryName)
    }

    open fun hideAddToFavButton() {
        addToFavButton.visibility = GONE
    }

    fun updateSoldOutState(textView: TextView, soldOutActionType: StockStatus) {
        when (AppEnvironment.serviceType()) {
            ServiceType.RetailStore -> when (soldOutActionType) {
                // These three statuses count as sold out. The prices become INVISIBLE so their
                // layout space stays, while the cart button is GONE and its space collapses.
                StockStatus.NO_RESTOCK, StockStatus.OUT_OF_STOCK, StockStatus.RESTOCK -> {
                    textView.visibility = VISIBLE
                    priceView.visibility = INVISIBLE
                    suggestPriceView.visibility = INVISIBLE
                    addToShoppingCartButton.visibility = GONE
                }

                else -> {
                    // Any other status restores the card as setupRetailPrices does.
                    textView.visibility = GONE
                    val price = vm.currentProductCard()?.price
                    val suggestPrice = vm.currentProductCard()?.suggestPrice
                    setPrices(price, suggestPrice)
                    showAddToShoppingCartButton()
                }
            }
            else -> Unit
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Each ViewModelObserver gets this view and an integer tag. Every subscription is bound to
        // owner's lifecycle.
        vm.loadingEvent.value.observe(owner, ViewModelObserver(this, 0))
        vm.messageEvent.value.observe(owner, ViewModelObserver(this, 5))
        vm.errorEvent.value.observe(owner, ViewModelObserver(this, 6))
        vm.addToCartResult().observe(owner, ViewModelObserver(this, 7))
        vm.productCardLiveData.select(AddressBookState)
            .observe(owner, ViewModelObserver(this, 8))
        vm.productCardLiveData.select(CmsBindable)
            .observe(owner, ViewModelObserver(this, 9))
        vm.productCardLiveData.select(LoadCardsDetailFunction)
            .observe(owner, ViewModelObserver(this, 10))
        // MemberItemRequest is the one slice observed with a ChangeObserver instead of a
        // ViewModelObserver.
        vm.productCardLiveData.select(MemberItemRequest)
            .observe(owner, ChangeObserver(owner, this))
        vm.productCardLiveData.select(DeliveryStoreListError)
            .observe(owner, ViewModelObserver(this, 11))
        vm.productCardLiveData.select(PriceDisplayEvent)
            .observe(owner, ViewModelObserver(this, 12))
        vm.productCardLiveData.select(LoginMainView)
            .observe(owner, ViewModelObserver(this, 1))
        vm.productCardLiveData.select(ProductSelectorFunction(vm))
            .observe(owner, ViewModelObserver(this, 2))
        vm.productCardLiveData.select(DeliveryStoreListState)
            .observe(owner, ViewModelObserver(this, 3))
        vm.navigateEvent.value.observe(owner, ViewModelObserver(this, 4))
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs before super.onStop: it dismisses the control, then cancels and clears the debounce
        // job so a later change starts a new one.
        if (hasQtyControlView()) {
            productCartQtyControlView?.also { control ->
                control.dismiss()
                val debouncer = vm.qtyDebouncer.value
                debouncer.job?.cancel()
                debouncer.job = null
            }
        }

        super.onStop(owner)
    }

    fun setAddShoppingCartMode(mode: AddToCartMode) {
        // Only the stored mode changes. addToCartTypeForFA keeps its construction-time value.
        addToShoppingCardMode = mode
    }

    fun setQtyController(qtyController: ProductCardScrollHelper?) {
        // Kept on the view model, where the quantity control's dismiss listener resets its visible
        // position and rect.
        vm.qtyController = qtyController
    }

    fun setTracking(viewTypeForTracking: String) {
        // Forwards the tracking source name to the favourite button.
        addToFavButton.setFrom(viewTypeForTracking)
    }

    /**
     * Subclass hook that receives a stock status, alongside resource release and CMS card binding.
     */
    abstract fun applySoldOutAction(soldOutActionType: StockStatus)

    abstract fun releaseResources()

    abstract fun bindCmsProductCard(cmsProductCardEdge: CmsProductCardEdge, picUrls: List<String>)
}
