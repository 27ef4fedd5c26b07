/*
 * Renders one product card in a grid layout by inflating its layout into this ConstraintLayout and
 * filling the child views from a ProductCardViewInfo. setup writes the name, prices, image,
 * favourite state, cart button and TalmeRia block in one pass. bindLifecycle and unbind forward to
 * a lifecycle observer that the constructor's factory builds from this view. The favourite button,
 * cart button and TalmeRia view are exposed through the ProductCardView item interfaces.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.R
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.talmeria.TalmeRiaView
import helper.PriceFormatter
import ralrenia.ClickActionListener
import observer.GridLifecycleObserverFactory
import productcard.ProductCardLifecycleObserver
import productcard.ProductCardViewInfo
import productcard2.ProductCardView
import app.poller.findView

/**
 * The observerFactory parameter defaults to GridLifecycleObserverFactory, and another factory can
 * be passed to swap the observer that gets this view.
 */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductCardGridView) -> ProductCardLifecycleObserver = GridLifecycleObserverFactory,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardLifecycleObserver,
    ProductCardView.ProductCardItemView, ProductCardView.TalmeRiaItemView {

    private val imageView: ProductCardImageView by findView(R.id.product_card_image)
    private val nameText: TextView by findView(R.id.product_card_title)
    private val priceText1: TextView by findView(R.id.product_card_price1)
    private val priceText2: TextView by findView(R.id.product_card_price2)

    override val talmeRiaView: TalmeRiaView by findView(R.id.sale_page_group_layout)

    override val favoriteButton: ProductCardFavButton by findView(R.id.product_card_fav_button)

    override val addShoppingCartButton: TextView by findView(R.id.product_card_add_to_shopping_cart)

    /**
     * Property initializers run in declaration order before the init block, so the factory
     * receives this view before its layout is inflated.
     */
    val lifecycleObserver: ProductCardLifecycleObserver = observerFactory(this)

    init {
        // With this view as root, the inflated children become its direct children, where the
        // findView delegates look up their ids.
        View.inflate(context, R.layout.product_card_v2_grid, this)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
    }

    override fun unbind() {
        lifecycleObserver.unbind()
    }

    override fun bindLifecycle(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        viewType: Int
    ) {
        lifecycleObserver.bindLifecycle(viewModelStoreOwner, lifecycleOwner, viewType)
    }

    override fun setup(info: ProductCardViewInfo) {
        nameText.text = info.name
        // A new PriceFormatter is built on each setup and fills both price TextViews from
        // info.priceInfo.
        val priceFormatter = PriceFormatter(priceText1, priceText2, info.priceInfo)
        priceFormatter.setup()
        imageView.setup(info.image)
        imageView.setOnClickListener(ClickActionListener(this))
        val favButtonStatus = info.favoriteButtonStatus
        // GONE rather than INVISIBLE, so a hidden favourite button frees its space in the
        // ConstraintLayout.
        if (favButtonStatus.isShowFavButton) {
            favoriteButton.visibility = VISIBLE
            // The stored state is applied with animation turned off, so binding data never plays
            // the toggle animation.
            favoriteButton.setCheckWithoutAnimation(favButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = GONE
        }

        // This is recomputed on every setup, so a recycled card does not keep the previous item's
        // visibility.
        addShoppingCartButton.visibility = if (info.isShowAddToCart) {
            VISIBLE
        } else {
            GONE
        }

        // Unlike the list card, the grid card also passes the sale page id and TalmeRia data on to
        // its TalmeRia view.
        talmeRiaView.setup(
            TalmeRiaView.DisplayType.ProductCard,
            info.salePageId,
            info.talmeRia
        )
    }
}
