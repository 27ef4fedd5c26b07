/*
 * Shows one back-in-stock list item as a card, built from a ConstraintLayout that inflates its own
 * layout. `setup` fills the name, prices, image, favorite button and add-to-cart visibility from a
 * `ProductCardViewInfo`, and `bindExtraInfo` adds the subscribed date, SKU name and cart-button
 * enabled state. A presenter made by the injected factory receives each `bindLifecycle` and
 * `unbind` call first. The card then observes the shared `BackInStockViewModel` store through
 * `ObservableHelper`, with changes routed through a `ChangeDispatcher` wrapping this card. Call
 * `bindLifecycle` before updates are expected, and call `unbind` before the card is reused.
 */
package backinstock2

import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.observers.ChangeDispatcher
import app.poller.findView
import app.startup.R.color as ColorRes
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import productcard.ProductCardLifecycleObserver
import helper.PriceFormatter
import productcard.MainPriceStyle
import productcard.ProductCardPriceInfo
import productcard.ProductCardViewInfo
import productcard2.ProductCardView.ProductCardItemView
import cardstore.ObservableHelper
import referee.ClickDispatcher

class BackInStockProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    productCardObserverFactory: (BackInStockProductCardView) -> ProductCardLifecycleObserver = ProductCardObserverFactory.instance
) : ConstraintLayout(context, attrs, defStyle), ProductCardLifecycleObserver, ProductCardItemView {

    /**
     * Set once in init and forwarded every `bindLifecycle` and `unbind` call before the card does
     * its own work.
     */
    private val presenter: ProductCardLifecycleObserver
    /**
     * Holds the view-model observations added in `bindLifecycle`; `unbind` clears them.
     */
    private val observer = ObservableHelper()

    /**
     * These initializers run before the init block inflates the layout, so the views are read
     * through `.value` only in the getters, after construction. Each getter casts to a concrete
     * type, so a mismatched view in the layout fails with `ClassCastException` on first access.
     */
    private val imageView = findView<View>(IdRes2.product_card_image)
    private val nameText = findView<View>(IdRes2.product_card_title)
    private val price1Text = findView<View>(IdRes2.product_card_price1)
    private val price2Text = findView<View>(IdRes2.product_card_price2)

    private val subscribedDate =  findView<View>(IdRes2.product_card_subscribed_date)
    private val skuName =  findView<View>(IdRes2.product_card_sku_name)
    private val deleteIcon =  findView<View>(IdRes2.product_card_delete_icon)
    private val favoriteButtonView = findView<View>(IdRes2.product_card_fav_button)
    private val addShoppingCartButtonView = findView<View>(IdRes2.product_card_add_to_shopping_cart)

    companion object {

        // Static so Java callers can use it without an instance. A null `skuName` leaves the SKU
        // TextView empty.
        @JvmStatic
        fun bindExtraInfo(view: BackInStockProductCardView, info: BackInStockProductCardViewExtraInfo) {
            view.getSubscribedDate().text = info.subscribedDate
            view.getSkuName().text = info.skuName
            // Text color and enabled state change together, so a disabled button also looks greyed
            // out. `setup` only changes visibility, so this state persists until the next
            // `bindExtraInfo` call.
            if (info.addShoppingCartEnable) {
                view.addShoppingCartButton.setTextColor(view.context.getColor(ColorRes.cms_color_black))
                view.addShoppingCartButton.isEnabled = true
            } else {
                view.addShoppingCartButton.setTextColor(Color.parseColor("#D8D8D8"))
                view.addShoppingCartButton.isEnabled = false
            }
        }
    }

    init {
        // The presenter is built before inflation, so the child views are not yet attached while
        // the factory runs.
        presenter = productCardObserverFactory.invoke(this)

        inflate(context, Layout2.product_card_back_in_stock_list, this)

        setBackgroundColor(context.getColor(ColorRes.cms_color_white))
    }

    private fun getImageView(): ProductCardImageView {
        return imageView.value as ProductCardImageView
    }

    private fun getNameText(): TextView {
        return nameText.value as TextView
    }

    private fun getPrice1Text(): TextView {
        return price1Text.value as TextView
    }

    private fun getPrice2Text(): TextView {
        return price2Text.value as TextView
    }

    private fun getSkuName(): TextView {
        return skuName.value as TextView
    }

    private fun getSubscribedDate(): TextView {
        return subscribedDate.value as TextView
    }

    /**
     * Clears the observations added in bindLifecycle, so a reused card stops receiving updates for
     * its previous item.
     */
    override fun unbind() {
        // The presenter is released first, then the card's own view-model observations.
        presenter.unbind()
        observer.clear()
    }

    override val favoriteButton: ProductCardFavButton
        get() = favoriteButtonView.value as ProductCardFavButton

    fun getDeleteIcon(): TextView {
        return deleteIcon.value as TextView
    }

    override val addShoppingCartButton: TextView
        get() = addShoppingCartButtonView.value as TextView

    /**
     * Uses the same `uniqueListId` both for the presenter and as the key of the card's own
     * observation.
     */
    override fun bindLifecycle(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, uniqueListId: Int) {
        presenter.bindLifecycle(viewModelStoreOwner, lifecycleOwner, uniqueListId)

        // A new factory is created on each call, but `ViewModelProvider` uses it only when the
        // owner holds no `BackInStockViewModel` yet. Cards sharing an owner therefore share one
        // view model and store.
        val viewModelFactory = BackInStockViewModelFactory()
        val viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory)[BackInStockViewModel::class.java]

        // `ChangeDispatcher(this)` is how store changes reach this card; the observation is tied
        // to `lifecycleOwner`.
        observer.observe(
            viewModel.info,
            lifecycleOwner,
            uniqueListId,
            ChangeDispatcher(this)
        )
    }

    /**
     * Rebinds every visible field from `info`, so a recycled card shows no leftovers from its
     * previous item except what `bindExtraInfo` sets.
     */
    override fun setup(info: ProductCardViewInfo) {
        getNameText().text = info.name
        val price1 = getPrice1Text()
        val price2 = getPrice2Text()

        // Main and suggested prices always go to `price1` and `price2` respectively, and the
        // main-price style is always `MainPriceStyle.Normal`, whatever `info` holds.
        PriceFormatter(
            price1,
            price2,
            info.run {
                priceInfo.run {
                    ProductCardPriceInfo(
                        mainPrice,
                        suggestPrice,
                        priceLayout,
                        MainPriceStyle.Normal
                    )
                }
            }
        ).setup()

        getImageView().setup(info.image)

        // Assigning a new listener replaces the one from the previous `setup`.
        getImageView().setOnClickListener(ClickDispatcher(this))

        val favoriteButtonStatus = info.favoriteButtonStatus
        // The checked state is applied without animation, so rebinding a recycled card does not
        // replay the toggle.
        if (favoriteButtonStatus.isShowFavButton) {
            favoriteButton.visibility = VISIBLE
            favoriteButton.setCheckWithoutAnimation(favoriteButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = GONE
        }

        addShoppingCartButton.visibility = if(info.isShowAddToCart){ VISIBLE } else { GONE }

    }


}
