/*
 * Shows a heart glyph whose icon and color follow a local checked flag. A tap flips the flag at
 * once and then asks the repository, in a main-thread coroutine, to add or remove the favorite. On
 * success it reports to analytics, using the screen and card kind set beforehand and the product
 * details from bindProduct. On any exception it flips the flag back and shows the repository's
 * error toast.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Toast
import analytics.Analytics
import app.startup.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import theme.CartManager
import uistate.MapEntityStore
import uistate.ProductCardRepository

/**
 * A heart that follows or stops following one sale page when tapped (the member's traced items),
 * and tells analytics from which screen ([setFrom]) and card kind ([setViewType]) it was tapped.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IconTextView(context, attrs) {
    private var salePageId = 0
    private var isChecked = false
    private var title: String? = null
    private var price = 0.0
    private var picUrl: String? = null
    private var from: String? = null
    private var viewType: String? = null

    init {
        gravity = Gravity.CENTER
        showState()
        setOnClickListener { toggle() }
    }

    fun setSalePage(salePageId: Int, isFavorite: Boolean) {
        this.salePageId = salePageId
        isChecked = isFavorite
        showState()
    }

    fun bindProduct(title: String, price: Double, picUrl: String?, categoryName: String?) {
        this.title = title
        this.price = price
        this.picUrl = picUrl
    }

    /**
     * Same as bindProduct, with a null title taken as the empty string.
     */
    fun setProductInfo(title: String?, price: Double, categoryName: String?, picUrl: String?) =
        bindProduct(title.orEmpty(), price, picUrl, categoryName)

    fun setFrom(from: String) {
        this.from = from
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    private fun showState() {
        setText(if (isChecked) R.string.icon_common_fav_active else R.string.icon_common_fav)
        // In the layout editor's preview the color lookup is skipped, so the heart keeps the
        // default text color.
        if (!isInEditMode) {
            val cartManager = CartManager.getInstance()
            setTextColor(if (isChecked) cartManager.getFavoriteCheckedColor() else cartManager.getFavoriteUncheckedColor())
        }
    }

    /** Shows the new state at once and goes back to the old one when the server refuses it. */
    private fun toggle() {
        // Id 0 is the value before setSalePage is called, so taps on an unbound heart do nothing.
        if (salePageId == 0) return
        // The flag flips before the request so the heart answers at once; follow keeps the
        // intended state for the rollback below.
        val follow = !isChecked
        isChecked = follow
        showState()
        MainScope().launch {
            val repository = ProductCardRepository(context, MapEntityStore())
            try {
                if (follow) repository.addFavorite(salePageId) else repository.removeFavorite(salePageId)
                if (follow) {
                    // Follow events carry the screen and card kind from setFrom and setViewType,
                    // either of which may still be null; removals carry the id, title, price and
                    // picture instead.
                    Analytics.getInstance().trackEvent(from, viewType, title)
                } else {
                    Analytics.getInstance().trackRemoveFromFavorite(salePageId.toString(), title, price, null, picUrl)
                }
            } catch (e: Exception) {
                // Restores the state from before the tap, whichever call in the try block threw.
                isChecked = !follow
                showState()
                Toast.makeText(context, repository.defaultErrorMessage(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
