package helper

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.price.PriceTextGenerator
import productcard.MainPriceStyle
import productcard.PriceLayout
import productcard.ProductCardPriceInfo

/**
 * Writes a card's two prices into [firstText] and [secondText] in the order [info] asks for: the
 * suggested price is struck through, a missing one hides its view, and a sold-out main price is
 * greyed.
 */
class PriceFormatter(
    private val firstText: TextView,
    private val secondText: TextView,
    private var info: ProductCardPriceInfo
) {
    constructor(firstText: TextView, secondText: TextView) :
        this(firstText, secondText, ProductCardPriceInfo("", null, PriceLayout.PriceFirst, MainPriceStyle.Normal))

    /** Writes [price] and [suggestPrice] as the shop shows them, the main price first. */
    fun format(price: java.math.BigDecimal, suggestPrice: java.math.BigDecimal) {
        val text = PriceTextGenerator(firstText.context).format(price, suggestPrice, null, null)
        info = info.copy(mainPrice = text.price, suggestPrice = text.suggestPrice)
        setup()
    }

    fun setup() {
        val (mainView, suggestView) = when (info.priceLayout) {
            PriceLayout.PriceFirst -> firstText to secondText
            PriceLayout.SuggestPriceFirst -> secondText to firstText
        }
        mainView.text = info.mainPrice
        mainView.paintFlags = mainView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        if (info.mainPriceStyle == MainPriceStyle.SoldOut) mainView.setTextColor(Color.GRAY)
        val suggestPrice = info.suggestPrice
        if (suggestPrice.isNullOrEmpty()) {
            suggestView.visibility = View.GONE
        } else {
            suggestView.visibility = View.VISIBLE
            suggestView.text = suggestPrice
            suggestView.paintFlags = suggestView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
