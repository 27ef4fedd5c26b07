/*
 * A card that shows one sale page and acts as the view side of PrilaVikItemPresenter. Construction
 * inflates the layout and finds the cart button, image, name and price views; the adapter then
 * calls setPrilaVikComponent, which creates the presenter, and fills salePage and position on each
 * bind. A cart tap goes through the presenter, which calls back into the contract methods here to
 * show the SKU dialog, toasts or snackbars and to send analytics; the dialog's answer lands in
 * onCartResult, which records the click and hands the add to the component.
 */
package app.prilavik

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.prilavik.item.PrilaVikItemContract
import addtocart.BuyExtraItemModel
import app.prilavik.item.PrilaVikItemPresenter
import cartmode.AddToCartMode
import app.dialog.SnackbarUtils
import app.ids.R.layout as LayoutIds
import app.ids.R.id as ViewIds
import toast.ToastUtils
import app.poller.ClickDebouncer
import app.startup.DebouncedClickListener
import app.startup.SkuDialogListener
import app.startup.R.string as StringRes2
import theme.CartManager
import analytics.Analytics
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.ui.ProductPriceView

@Suppress("MemberVisibilityCanBePrivate")
open class PrilaVikItemView(
    private val context: Context
) : CardView(context), PrilaVikItemContract {

    /**
     * Set only through setPrilaVikComponent, which also creates the presenter; call it before any
     * click or bind.
     */
    lateinit var prilaVikComponent: PrilaVikComponent
        private set
    /**
     * Assigned by the adapter on each bind; the click handlers and tracking read it, so it must be
     * set before any tap.
     */
    lateinit var salePage: SalePage
    lateinit var presenter: PrilaVikItemPresenter
    lateinit var addToCartButton: TextView
    /**
     * Zero-based adapter position; the analytics strings add one, so the first item is reported as
     * 1.
     */
    var position: Int = 0
    lateinit var image: ImageView
    lateinit var nameText: TextView
    lateinit var priceView: ProductPriceView

    init {
        // layout container
        FrameLayout.inflate(context, LayoutIds.shoppingcart_buy_extra_sale_page, this)

        // card view
        useCompatPadding = true
        // Square corners, so no extra inner padding is kept for rounded corners.
        radius = 0f
        preventCornerOverlap = false

        // add to cart button
        addToCartButton = findViewById(ViewIds.tv_sale_page_add_car)
        CartManager.getInstance().registerBadgeView(addToCartButton)

        // Clicks within 1000 ms of the previous one are dropped, so one tap doesn't add the item
        // twice. The presenter loads the sale page for its SKU dialog, whose answer comes back to
        // onCartResult.
        ClickDebouncer.attach(addToCartButton, 1000L, DebouncedClickListener {
            presenter.addToCart(prilaVikComponent.shoppingCartMode)
        })

        // image
        image = findViewById(ViewIds.sale_page_image)

        // product name
        nameText = findViewById(ViewIds.sale_page_name)

        // price view
        priceView = findViewById(ViewIds.extra_buy_item_price_view)
    }

    /**
     * Sends a click event labelled with the page id and title, then asks the component to add to
     * the cart.
     */
    fun onCartClick() {
        val analytics = Analytics.getInstance()
        analytics.sendEvent(
            context.getString(StringRes2.ga_navibar_action_shoppingcart),
            context.getString(StringRes2.ga_action_buy_extra_click_cart, position + 1),
            context.getString(StringRes2.ga_label_buy_extra_click_cart, salePage.id, salePage.title)
        )
        prilaVikComponent.addToCart()
    }

    override fun showSkuDialog(data: SalePageWrapper, mode: AddToCartMode, cartTempData: SalePageBrireDex?) {
        val fragment = ProductSKUDialogFragment.newInstance(
            data, cartTempData, mode, null
        )

        // The listener is set before show so the dialog's answer reaches this view; when the cast
        // fails, no dialog appears.
        try {
            fragment.setSkuDialogListener(SkuDialogListener(this))
            fragment.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {
            // context is not an AppCompatActivity
        }
    }

    override fun onCartResult(returnCode: ReturnCode) {
        // The SKU dialog's answer: the cart click is tracked and the host loads the cart again.
        onCartClick()
    }

    /**
     * Starts cart tracking, then sends an add-to-cart and a purchase event, each for quantity 1
     * and sharing one session id.
     */
    override fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: AddToCartMode) {
        val analytics = Analytics.getInstance()

        analytics.startCartTracking()

        salePageWrapper.price.toDouble()
        analytics.setProduct(salePageWrapper.salePageId, salePageWrapper.title)

        // Reads the first SKU entry, so skuPropertySetList must hold at least one item.
        val sku = salePageWrapper.skuPropertySetList[0]

        val sessionId = analytics.getSessionId()
        analytics.sendAddToCart(
            context,
            salePageWrapper.price.toDouble(),
            salePageWrapper.shopCategoryId,
            salePageWrapper.salePageId,
            salePageWrapper.title,
            1,
            sessionId
        )

        // The purchase event carries the first SKU id and the first main image URL, or an empty
        // string when there is no image.
        analytics.sendPurchase(
            1L,
            salePageWrapper.salePageId.toString(),
            salePageWrapper.title,
            salePageWrapper.price.toDouble(),
            sku.SaleProductSKUId.toString(),
            "",
            context.getString(StringRes2.fa_shopping_cart),
            salePageWrapper.shopCategoryText,
            if (salePageWrapper.mainImageList.isEmpty()) "" else salePageWrapper.mainImageList[0].PicUrl,
            sessionId
        )
    }

    /**
     * The request code is sent as the event label in string form.
     */
    override fun trackSkuView(mode: AddToCartMode, requestCode: Int) {
        Analytics.getInstance().sendEvent(
            mode.getTrackingCategory(context),
            mode.getTrackingAction(context),
            requestCode.toString()
        )
    }

    override fun showToast(resId: Int) {
        ToastUtils.toast(context, context.getString(resId))
    }

    override fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(context, message)
    }

    /**
     * Each argument is a string resource id, resolved in the view's context before sending.
     */
    override fun trackEvent(categoryId: Int, actionId: Int, labelId: Int) {
        Analytics.getInstance().sendEvent(
            context.getString(categoryId),
            context.getString(actionId),
            context.getString(labelId)
        )
    }

    fun getSalePageData(): SalePage = salePage

    override fun onLoadStart() {
        // NOP
    }

    override fun onLoadEnd() {
        // NOP
    }

    /**
     * Each call builds a new presenter with a new model bound to the component's activity, so a
     * second call replaces the presenter the cart button talks to.
     */
    fun setPrilaVikComponent(prilaVikComponent: PrilaVikComponent) {
        this.prilaVikComponent = prilaVikComponent
        this.presenter = PrilaVikItemPresenter(
            prilaVikComponent.activity, this,
            BuyExtraItemModel()
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Static so code outside the view can route a product tap; it reads the view's salePage
         * and position, so the view must already be bound, then opens the page through the
         * component.
         */
        @JvmStatic
        fun onProductClick(view: PrilaVikItemView) {
            val analytics = Analytics.getInstance()
            analytics.sendEvent(
                view.context.getString(StringRes2.ga_navibar_action_shoppingcart),
                view.context.getString(StringRes2.ga_action_buy_extra_click_product, view.position + 1),
                view.context.getString(StringRes2.ga_label_buy_extra_click_product, view.salePage.id, view.salePage.title)
            )
            view.prilaVikComponent.openSalePage(view.salePage)
        }
    }
}
