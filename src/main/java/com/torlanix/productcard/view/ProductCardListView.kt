/*
 * Renders one product card in a list layout and fills it from a ProductCardViewInfo in the same
 * way as the grid card, but with no TalmeRia block. bindLifecycle and unbind forward to a
 * lifecycle observer built by the constructor's factory. updateSocialMarketingInfo reaches
 * bindLifecycle, and socialMarketingUpdater, as an RxJava Cancellable, reaches unbind. Together
 * they give callers a start and stop pair around the same observer.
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
import helper.PriceFormatter
import io.reactivex.functions.Cancellable
import ralrenia.ClickActionListener
import observer.ListLifecycleObserverFactory
import productcard.ProductCardLifecycleObserver
import productcard.ProductCardViewInfo
import productcard2.ProductCardView
import app.poller.findView

/**
 * The observerFactory parameter defaults to ListLifecycleObserverFactory, and the observer it
 * returns is held privately, unlike in the grid card.
 */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductCardListView) -> ProductCardLifecycleObserver = ListLifecycleObserverFactory,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardLifecycleObserver,
    ProductCardView.ProductCardItemView {

    private val imageView: ProductCardImageView by findView(R.id.product_card_image)
    private val nameText: TextView by findView(R.id.product_card_title)
    private val price1Text: TextView by findView(R.id.product_card_price1)
    private val price2Text: TextView by findView(R.id.product_card_price2)

    override val favoriteButton: ProductCardFavButton by findView(R.id.product_card_fav_button)

    override val addShoppingCartButton: TextView by findView(R.id.product_card_add_to_shopping_cart)

    /**
     * This runs before the init block, so the factory gets this view before the list layout is
     * inflated into it.
     */
    private val lifecycleObserver: ProductCardLifecycleObserver = observerFactory.invoke(this)

    init {
        // The inflated children are attached directly to this view, so the findView ids above must
        // exist in product_card_v2_list.
        View.inflate(context, R.layout.product_card_v2_list, this)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
    }

    /**
     * Both a direct unbind call and cancelling socialMarketingUpdater end up here.
     */
    override fun unbind() {
        lifecycleObserver.unbind()
    }

    /** Follows product [salePageId] while the card is on screen (the favourites list binds it on attach). */
    fun updateSocialMarketingInfo(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) =
        bindLifecycle(viewModelStoreOwner, lifecycleOwner, salePageId)

    /** Stops what [updateSocialMarketingInfo] started. */
    val socialMarketingUpdater = Cancellable { unbind() }

    /**
     * updateSocialMarketingInfo also calls this method and passes its salePageId as the viewType
     * argument.
     */
    override fun bindLifecycle(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        viewType: Int
    ) {
        lifecycleObserver.bindLifecycle(viewModelStoreOwner, lifecycleOwner, viewType)
    }

    override fun setup(info: ProductCardViewInfo) {
        nameText.text = info.name
        // A new PriceFormatter is built per setup and writes into both price TextViews from
        // info.priceInfo.
        val priceFormatter = PriceFormatter(price1Text, price2Text, info.priceInfo)
        priceFormatter.setup()
        imageView.setup(info.image)
        imageView.setOnClickListener(ClickActionListener(this))
        val favButtonStatus = info.favoriteButtonStatus
        // When the button is shown, its check state is set without animation, so binding never
        // plays the toggle effect. When hidden, GONE removes it from the layout.
        if (favButtonStatus.isShowFavButton) {
            favoriteButton.visibility = VISIBLE
            favoriteButton.setCheckWithoutAnimation(favButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = GONE
        }

        // This is set on every setup, so a reused card always reflects the current item's flag.
        addShoppingCartButton.visibility = if (info.isShowAddToCart) {
            VISIBLE
        } else {
            GONE
        }
    }
}
