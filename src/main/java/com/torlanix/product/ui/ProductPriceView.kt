/*
 * Shows a main price above or below a suggested price in a vertical LinearLayout. Init inflates
 * the layout, takes lazy view handles from findView, applies text sizes from the
 * NyProductPriceView attributes, colours the main price and may reorder both views from
 * ProductCardConfig. setPriceText and setPriceRange both build a PriceTextPair and hand it to
 * setPricePair, the one place that writes the texts and toggles the suggested price's visibility.
 */
package com.torlanix.product.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.use
import theme.CartManager
import app.display.hideStrokeWidthSKUSuggestPrice
import app.display.setTextSize
import app.poller.findView
import app.price.PriceTextGenerator
import app.price.PriceTextPair
import price.PriceFormatHelper
import app.startup.R
import uistate.ProductCardConfig
import java.math.BigDecimal

@SuppressLint("CustomViewStyleable")
class ProductPriceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        ) : LinearLayout(context, attrs, 0) {

    /**
     * Lazy handles from findView, read through priceTextView and suggestPriceTextView below.
     */
    private val priceTextViewLazy: Lazy<TextView>
    private val suggestPriceTextViewLazy: Lazy<TextView>
    private lateinit var priceTextGenerator: PriceTextGenerator

    val priceTextView: TextView get() = priceTextViewLazy.value
    val suggestPriceTextView: TextView get() = suggestPriceTextViewLazy.value

    /**
     * Recomputed on each read: in previews the raw resource colour is used, otherwise it goes
     * through CartManager.resolveColor.
     */
    private val moneyColor : Int
        get() {
            return if (isInEditMode) {
                context.getColor(R.color.cms_color_regularRed)
            } else {
                CartManager.getInstance().resolveColor(context.getColor(R.color.cms_color_regularRed))
            }
        }

    init {
        val priceView = View.inflate(context, R.layout.layout_product_price, this)
        priceTextViewLazy = priceView.findView(R.id.layout_product_price_price_textview)
        suggestPriceTextViewLazy = priceView.findView(R.id.layout_product_price_suggest_price_textview)

        orientation = VERTICAL
        priceTextGenerator = PriceTextGenerator(context)
        suggestPriceTextView.hideStrokeWidthSKUSuggestPrice(true)
        priceTextView.setTextColor(moneyColor)

        // The use block recycles the TypedArray once both sizes are read.
        context.obtainStyledAttributes(attrs, R.styleable.NyProductPriceView).use { ta ->
            ta.setTextSize(suggestPriceTextView, R.styleable.NyProductPriceView_nppSuggestPriceTextSize, 15)
            ta.setTextSize(priceTextView, R.styleable.NyProductPriceView_nppPriceTextSize, 17)
        }

        if (!isInEditMode) {
            val productCardConfig = ProductCardConfig(context)
            // Removing and re-adding both views puts them last in this order, main price first,
            // whatever order the XML had; previews skip this block and set no gravity.
            if (productCardConfig.isPriceFirst) {
                gravity = Gravity.TOP
                removeView(priceTextView)
                removeView(suggestPriceTextView)
                addView(priceTextView)
                addView(suggestPriceTextView)
            } else {
                gravity = Gravity.BOTTOM
            }
        }
    }

    /**
     * The main text is always replaced; the suggested view is shown only for a non-null
     * suggestPrice and otherwise set GONE, so it takes no space.
     */
    private fun setPricePair(value: PriceTextPair) {
        priceTextView.text = value.price
        suggestPriceTextView.run {
            value.suggestPrice?.let { suggestPrice ->
                visibility = View.VISIBLE
                text = suggestPrice
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * JvmOverloads lets Java callers leave out pairPrice and pairPoint, which then default to
     * null.
     */
    @JvmOverloads
    fun setPriceText(
            price: BigDecimal,
            shelvePrice: BigDecimal?,
            pairPrice: BigDecimal? = null,
            pairPoint: Int? = null
    ) {
        setPricePair(priceTextGenerator.generate(
                price,
                shelvePrice,
                pairPrice,
                pairPoint
        ))
    }

    /** The price with the suggested price beside it. */
    fun bindPrice(price: BigDecimal, suggestPrice: BigDecimal?) = setPriceText(price, suggestPrice)

    /**
     * When both ranges are single values the generator is used, with fullPrice and discountRate;
     * otherwise the texts are built here and those two arguments are ignored.
     */
    fun setPriceRange(
            minPrice: BigDecimal,
            maxPrice: BigDecimal,
            minSuggestPrice: BigDecimal,
            maxSuggestPrice: BigDecimal,
            fullPrice: BigDecimal?,
            discountRate: Int?) {
        val pricePair = if (
            minPrice == maxPrice &&
            minSuggestPrice == maxSuggestPrice) {
            priceTextGenerator.generate(
                    price = minPrice,
                    suggestPrice = minSuggestPrice,
                    fullPrice = fullPrice,
                    discountRate = discountRate
            )
        } else {
            // Each parsed value has showCurrencySymbol set before its string form is appended.
            val formatHelper = PriceFormatHelper
            PriceTextPair(
                    price = formatHelper.parse(minPrice).apply { showCurrencySymbol = true }.let {
                        // For min 100 and max 150 the text is the formatted 100, then " ~ ", then
                        // the formatted 150; equal bounds give just the single formatted value.
                        if (minPrice != maxPrice) {
                            buildString {
                                append(it)
                                append(" ~ ")
                                append(formatHelper.parse(maxPrice).apply { showCurrencySymbol = true })
                            }
                        } else {
                            it
                        }
                    }.toString(),
                    suggestPrice = formatHelper.parse(minSuggestPrice).apply { showCurrencySymbol = true }.let {
                        if (minSuggestPrice != maxSuggestPrice) {
                            buildString {
                                append(it)
                                append(" ~ ")
                                append(formatHelper.parse(maxSuggestPrice).apply { showCurrencySymbol = true })
                            }
                        } else {
                            it
                        }
                    }.let {
                        // A suggested range identical to the price range gives null, which
                        // setPricePair hides; for prices 100 to 100 with suggestions 120 to 150 it
                        // shows a single price and "120 ~ 150".
                        if (minSuggestPrice == minPrice && maxSuggestPrice == maxPrice) {
                            null
                        } else {
                            it.toString()
                        }
                    }
            )
        }
        setPricePair(pricePair)
    }

    /**
     * This overrides the moneyColor set in init.
     */
    fun setMainPriceColor(@ColorInt color: Int) {
        priceTextView.setTextColor(color)
    }
}
