package app.prilavik

import addtocart.BuyExtraItemContract
import addtocart.BuyExtraItemModel
import addtocart.BuyExtraItemPresenter
import analytics.Analytics
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import cartmode.AddToCartMode
import app.startup.R.color as ColorRes
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import toast.ToastUtils
import app.dialog.SnackbarUtils
import app.price.PriceTextGenerator
import shoppingcart.R.layout as LayoutIds
import shoppingcart.R.string as StringIds
import shoppingcart.R.id as ViewIds
import theme.TextStyle
import theme.CartManager as ThemeColorHelper
import app.poller.ImageLoader
import app.poller.clickDebounce
import app.poller.findView

class PrilaVikSalePageView @JvmOverloads constructor(
    context: Context,
) : CardView(context, null, 0), BuyExtraItemContract {

    /**
     * Handles returned by findView on the inflated layout; bind reads each one through .value.
     */
    private val image: Lazy<ImageView>

    private val nameText: Lazy<TextView>

    private val price1: Lazy<TextView>

    private val price2: Lazy<TextView>

    private val addToCart: Lazy<TextView>

    /**
     * Null until setPrilaVikComponent runs, and each call there replaces it. While it is null,
     * bind skips pushing ids and onAddToCartClicked does nothing.
     */
    private var presenter: BuyExtraItemPresenter? = null

    /**
     * Looked up on every read rather than stored, so each event goes to whatever
     * Analytics.getInstance returns at that moment.
     */
    private val analyticsManager
        get() = Analytics.getInstance()

    /**
     * Read through safe calls in bind, the card click and trackCartClick. While it is null the
     * add-to-cart button is hidden and clicks reach no component.
     */
    var component: PrilaVikComponent? = null

    /**
     * Kept as a field so the click listener reports the most recently bound page and not the one
     * captured when the listener was made.
     */
    var salePage: SalePage? = null

    /**
     * Zero-based index; analytics send it plus one, so position 0 is reported as cell 1.
     */
    var position: Int = 0

    init {
        // Passing this as the root attaches the layout's children to this card, so the findView
        // lookups below search inside the card.
        val view = FrameLayout.inflate(context, LayoutIds.shoppingcart_buy_extra_sale_page_v2, this)
        image = view.findView(ViewIds.sale_page_image)
        nameText = view.findView(ViewIds.sale_page_name)
        price1 = view.findView(ViewIds.product_card_price1)
        price2 = view.findView(ViewIds.product_card_price2)
        addToCart = view.findView(ViewIds.product_card_add_to_shopping_cart)
        // The card keeps compat padding, has square corners and adds no inset for corner overlap.
        useCompatPadding = true
        radius = 0f
        preventCornerOverlap = false
    }

    /**
     * setPrilaVikComponent must run first. Without a component the button is hidden, and without a
     * presenter the ids below are silently dropped.
     */
    fun bind(salePage: SalePage, position: Int) {
        // Checked on every bind, so a reused card picks up the current flag. A null component
        // counts as false and gives GONE.
        addToCart.value.visibility = if (component?.isAddToCartEnabled() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        this.salePage = salePage
        this.position = position
        // Gives the presenter this page's identity so a later onAddToCart acts on it.
        presenter?.salePageId = salePage.id.toInt()
        presenter?.SalePageCode = salePage.code
        presenter?.salePageKind = salePage.salePageKindDef

        ImageLoader.getInstance(context)
            .load("https:" + salePage.picUrl, image.value)
        // Each bind sets a new listener. It reads position and salePage at click time and falls
        // back to 0 and "" in the label when no page is set.
        this.setOnClickListener {
            val cellPosition = this.position + 1
            analyticsManager.sendEvent(
                context.getString(StringIds.ga_navibar_action_shoppingcart),
                context.getString(StringIds.ga_action_buy_extra_click_product, cellPosition),
                context.getString(
                    StringIds.ga_label_buy_extra_click_product,
                    this.salePage?.id ?: 0,
                    this.salePage?.title ?: "",
                ),
            )
            component?.onSalePageClick(this.salePage)
        }
        nameText.value.text = salePage.title
        val priceFormat = PriceTextGenerator(context)
        // Only PointPay pages pass pairsPrice and pairsPoints to the formatter; every other
        // display type passes nulls, so only price and suggested price shape the text.
        val formattedPrice =
            if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
                priceFormat.format(salePage.price, salePage.suggestPrice, salePage.pairsPrice, salePage.pairsPoints)
            } else {
                priceFormat.format(salePage.price, salePage.suggestPrice, null, null)
            }
        // PriceViewBinder picks which of price1 and price2 is firstView and whether the regular
        // price leads. The two blocks below style the views as mirror images.
        val binder = PriceViewBinder(
            price1.value,
            price2.value,
            formattedPrice.priceText,
            formattedPrice.suggestPriceText,
        )

        // The regular price goes to the first view when isPriceFirst is set, the suggested price to the other one.
        val firstView = binder.firstView
        firstView.ellipsize = TextUtils.TruncateAt.END
        // The regular-price style is two lines, 32dp tall, 12dp text, theme-resolved red, with no
        // strike. The suggested-price style is one line, 14dp tall, 11dp text, black_40, struck
        // through. Both branches set strike-through explicitly, so a reused view does not keep the
        // previous page's state.
        if (binder.isPriceFirst) {
            firstView.minLines = 2
            firstView.maxLines = 2
            binder.setHeight(firstView, binder.dpToPx(32))
            TextStyle.setStrikeThrough(firstView, false)
            firstView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            firstView.setTextColor(
                ThemeColorHelper.getInstance().resolveColor(firstView.context.getColor(ColorRes.cms_color_regularRed)),
            )
            binder.applyText(firstView, binder.priceText)
        } else {
            firstView.minLines = 1
            firstView.maxLines = 1
            binder.setHeight(firstView, binder.dpToPx(14))
            TextStyle.setStrikeThrough(firstView, true)
            firstView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            firstView.setTextColor(firstView.context.getColor(ColorRes.cms_color_black_40))
            binder.applyText(firstView, binder.suggestPriceText)
        }

        val secondView = binder.secondView
        secondView.ellipsize = TextUtils.TruncateAt.END
        // Gets the opposite style to firstView, so each price appears in exactly one view.
        if (binder.isPriceFirst) {
            secondView.minLines = 1
            secondView.maxLines = 1
            binder.setHeight(secondView, binder.dpToPx(14))
            TextStyle.setStrikeThrough(secondView, true)
            secondView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            secondView.setTextColor(secondView.context.getColor(ColorRes.cms_color_black_40))
            binder.applyText(secondView, binder.suggestPriceText)
        } else {
            secondView.minLines = 2
            secondView.maxLines = 2
            binder.setHeight(secondView, binder.dpToPx(32))
            TextStyle.setStrikeThrough(secondView, false)
            secondView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            secondView.setTextColor(
                ThemeColorHelper.getInstance().resolveColor(secondView.context.getColor(ColorRes.cms_color_regularRed)),
            )
            binder.applyText(secondView, binder.priceText)
        }
    }

    /**
     * Sends the add-to-cart analytics event with cell position + 1 and the page id and title (0
     * and "" when unbound), then notifies the component. Called from the SKU dialog's action
     * listener and from onResult.
     */
    fun trackCartClick() {
        val cellPosition = this.position + 1
        analyticsManager.sendEvent(
            context.getString(StringIds.ga_navibar_action_shoppingcart),
            context.getString(StringIds.ga_action_buy_extra_click_cart, cellPosition),
            context.getString(
                StringIds.ga_label_buy_extra_click_cart,
                salePage?.id ?: 0,
                salePage?.title ?: "",
            ),
        )
        component?.onAddToCartClick()
    }

    /** The add-to-cart button's click, when it is given a ClickDispatcher. */
    fun onAddToCartClicked(view: View) {
        // Calls the same presenter action as the button's debounced listener, but without any
        // debounce.
        presenter?.onAddToCart()
    }

    /*******************VIEW INTERFACE********************/
    override fun showMessage(message: String) {
        SnackbarUtils.show(context, message)
    }

    override fun showToast(resId: Int) {
        ToastUtils.showToast(context, context.getString(resId))
    }

    override fun showSkuDialog(
        salePage: SalePageWrapper,
        shoppingCartMode: AddToCartMode,
        order: SalePageBrireDex?,
    ) {
        // Needs an AppCompatActivity as the context for its fragment manager. With any other
        // context it returns without showing the dialog.
        val fragmentActivity: FragmentActivity = context as? AppCompatActivity ?: return
        val modal =
            ProductSKUDialogFragment.newInstance(salePage, order, shoppingCartMode, null)
        // Every action the dialog reports is tracked as a cart click.
        modal.setOnActionListener {
            trackCartClick()
        }
        modal.show(fragmentActivity.supportFragmentManager, "TagSKU")
    }

    /**
     * Every result code is tracked the same way, whatever its value.
     */
    override fun onResult(result: ReturnCode) {
        trackCartClick()
    }

    override fun onReset() {
    }

    override fun onRefresh() {
    }

    /**
     * All three arguments are string resource ids, resolved with the card's context.
     */
    override fun trackEvent(target: Int, action: Int, label: Int) {
        analyticsManager
            .sendEvent(
                context.getString(target),
                context.getString(action),
                context.getString(label),
            )
    }

    /**
     * Category and action come from the mode. The label is the cell position as decimal text.
     */
    override fun trackItemAction(mode: AddToCartMode, cellPosition: Int) {
        analyticsManager
            .sendEvent(
                mode.getEventCategory(context),
                mode.getEventAction(context),
                cellPosition.toString(),
            )
    }

    override fun trackSalePageView(salepage: SalePageWrapper, mode: AddToCartMode) {
        // Clears earlier ecommerce data before recording the product click and an add-to-cart of
        // quantity 1. The first SKU's id goes to the Firebase event.
        analyticsManager.resetEcommerceData()
        analyticsManager.trackProductClick(salepage.salePageId, salepage.title)

        val sku = salepage.skuPropertySetList[0]
        val list = analyticsManager.getCurrencyCode()
        analyticsManager.trackAddToCart(
            context,
            salepage.price.toDouble(),
            salepage.shopCategoryId,
            salepage.salePageId,
            salepage.title,
            1,
            list,
        )

        // The image argument falls back to "" when mainImageList is empty.
        analyticsManager.trackFirebaseAddToCart(
            1L,
            salepage.salePageId.toString(),
            salepage.title,
            salepage.price.toDouble(),
            sku.SaleProductSKUId.toString(),
            "",
            context.getString(StringIds.fa_shopping_cart),
            salepage.shopCategoryText,
            if (salepage.mainImageList.isEmpty()) "" else salepage.mainImageList[0].PicUrl,
            list,
        )
    }

    /*******************VIEW INTERFACE********************/
    fun setPrilaVikComponent(prilaVikComponent: PrilaVikComponent) {
        // Stores the component first, so the next bind can show the button. It then builds a fresh
        // model and presenter with the component's cart mode and this card as the contract.
        component = prilaVikComponent
        val shoppingCartMode = prilaVikComponent.shoppingCartMode
        val dataModel = BuyExtraItemModel()
        val itemPresenter = BuyExtraItemPresenter(shoppingCartMode, this, dataModel)
        // The lambda captures itemPresenter directly, not the presenter field. 1000L is passed as
        // the debounce window.
        addToCart.value.clickDebounce(1000L) {
            itemPresenter.onAddToCart()
        }
        presenter = itemPresenter
    }
}
