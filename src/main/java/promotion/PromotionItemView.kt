/*
 * A card view that inflates the promotion item layout into itself and binds one SalePageShort to
 * it: image pager, title, price and add-to-cart button. Child views come from findView as Lazy
 * values, so each lookup happens on first use, after inflation. Nothing shows until setData is
 * called. The add-shopping-cart listener is read only when the button reports an add, so it must
 * be set before that happens. Clicks on the image and on the whole item share one
 * ClickListenerAdapter built for the item.
 */
package promotion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.poller.findView
import app.res.R.id as ResourceId
import app.res.R.layout as ResourceLayout
import app.coupon2.ClickListenerAdapter
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionItemListener
import com.torlanix.module.promotion.ui.v1.PromotionListenerImpl
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.ui.AddShoppingCartButton
import cartmode.AddToCartMode
import theme.CartManager
import productcard.ProductCardImageInfo
import analytics.AnalyticsTracker
import imagepager.ImageItem

class PromotionItemView @JvmOverloads constructor(context: Context) : RelativeLayout(context, null, 0) {

    companion object {
        const val ITEM_TAG_KEY = 0
    }

    private var addShoppingCartListener: PromotionItemListener.AddShoppingCartListener? = null

    /**
     * With attachToRoot true, inflate returns the root, so itemView is this view itself, not the
     * inflated child.
     */
    private val itemView: View =
        LayoutInflater
            .from(context)
            .inflate(ResourceLayout.promotion_item_layout_v2, this, true)

    /**
     * Each Lazy backs the delegated property next to it, and the view is found the first time that
     * property is read.
     */
    private val promotionPic: Lazy<ProductCardImageView> = findView(itemView, ResourceId.promotion_item_pic)
    private val imagePager: ProductCardImageView by promotionPic
    private val mustBuyItemLine: Lazy<View> = findView(itemView, ResourceId.must_buy_item_line)
    private val mustBuyLine: View by mustBuyItemLine
    private val titleView: Lazy<TextView> = findView(itemView, ResourceId.promotion_item_title)
    private val titleTextView: TextView by titleView
    private val priceView: Lazy<ProductPriceView> = findView(itemView, ResourceId.promotion_item_price)
    private val productPriceView: ProductPriceView by priceView
    private val addShoppingCartButton: Lazy<AddShoppingCartButton> = findView(itemView, ResourceId.promotion_item_add_shopping_cart)
    private val addShoppingCartBtn: AddShoppingCartButton by addShoppingCartButton

    init {
        this.setBackgroundColor(-1)
        ViewCompat.setElevation(this, 1.0f)
    }

    fun hideMustBuyItemLine() {
        mustBuyLine.visibility = View.GONE
    }

    fun showMustBuyItemLine() {
        mustBuyLine.visibility = View.VISIBLE
    }

    fun setAddShoppingCartBtnMode(mode: AddToCartMode) {
        addShoppingCartBtn.setMode(mode)
    }

    fun setAddShoppingCartListener(listener: PromotionItemListener.AddShoppingCartListener) {
        this.addShoppingCartListener = listener
    }

    fun setData(item: SalePageShort) {
        val imageItems =
            item.PicList
                .mapIndexed { index, url ->
                    val badgeImageUrls =
                        if (index == 0) {
                            val tags = item.displayTags ?: emptyList()
                            listOf(DisplayTagUtils.getProductBadgeImageUrl(tags))
                        } else {
                            emptyList()
                        }
                    ImageItem(url, badgeImageUrls)
                }

        imagePager.setup(
            ProductCardImageInfo(
                imagePages = imageItems
            )
        )
        titleTextView.text = item.Title
        addShoppingCartBtn.apply {
            // Registers the button with the CartManager singleton so the manager knows about it.
            CartManager.getInstance().register(this)
            this.setSalePageId(item.SalePageId)
            this.isFocusable = false
            this.tag = item
            this.setSalePageId(item.SalePageId)
            this.setonAddShoppingCartListener(object : AddShoppingCartButton.OnAddShoppingCartListener {
                override fun onAddShoppingCart(returnCode: ReturnCode) {
                    // Runs whenever the button reports an add, whatever returnCode it carries. The
                    // listener is cast to PromotionListenerImpl, so any other implementation
                    // throws here. When no listener is set, nothing is marked or tracked.
                    this@PromotionItemView.addShoppingCartListener?.let {
                        (it as PromotionListenerImpl).presenter.hasAddedToCart = true
                        AnalyticsTracker.instance.trackAddToCart(null)
                    }
                }
            })
        }

        // PointPay items show the price with the paired price and points. Every other display type
        // shows only the price and the suggested price.
        if (item.priceDisplayType == PriceDisplayType.PointPay) {
            productPriceView.setPriceText(
                item.Price, item.SuggestPrice,
                item.pairsPrice, item.pairsPoints
            )
        } else {
            productPriceView.bindPrice(item.Price, item.SuggestPrice)
        }

        // One listener instance serves both the image and the item, so both taps act on the same
        // item.
        ClickListenerAdapter(this, item).let { listener ->
            imagePager.setOnClickListener(listener)
            itemView.setOnClickListener(listener)
        }
    }
}
