/*
 * One Observer type updates different parts of a ProductSkuView, and kind selects which part: 0
 * the stock count, 1 the add-to-cart image, 2 the price view, and any other value the add-to-cart
 * title. Values arrive as Any? and are cast to the type that kind expects. Each observer must
 * therefore be attached to data of the matching type, or the cast throws. Views are looked up by
 * id on every change.
 */
package product.sku.briredex

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.poller.ImageLoader
import app.startup.R
import com.torlanix.product.ui.ProductPriceView
import skuviewmodel.PriceViewState

internal class SkuObserver(
        private val skuView: ProductSkuView,
        private val kind: Int
) : Observer<Any?> {
    override fun onChanged(st: Any?) {
        when (kind) {
            0 -> {
                // A null value fails this cast. A quantity of 3 shows the formatted stock text,
                // while 0 or any negative number hides the label.
                val qty = st as Int
                skuView.findViewById<TextView>(R.id.layout_product_sku_stock_qty).let {
                    if (qty > 0) {
                        it.visibility = View.VISIBLE
                        it.text = skuView.context.getString(R.string.product_stock_qty, qty.toString())
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
            1 -> {
                st as String?
                (("https:" + (st ?: "")) + ".png").let { url ->
                    skuView.findViewById<ImageView>(R.id.layout_product_sku_addcart_image).also {
                        ImageLoader.with(skuView.context).load(url, it)
                    }
                }
            }
            2 -> {
                st as PriceViewState?
                skuView.findViewById<ProductPriceView>(R.id.layout_product_sku_priceview).let { priceView ->
                    when (st) {
                        is PriceViewState.PriceViewStateRegular -> {
                            priceView.setPriceText(
                                    st.price,
                                    st.originPrice,
                                    st.sellingPrice,
                                    st.priceType
                            )
                        }
                        is PriceViewState.PriceViewStateSale -> {
                            priceView.setPriceRange(
                                    st.lowPrice,
                                    st.highPrice,
                                    st.originLowPrice,
                                    st.originHighPrice,
                                    st.sellingPrice,
                                    st.priceType
                            )
                        }
                        null -> Unit
                    }
                }
            }
            else -> {

                // Any kind other than 0, 1 or 2, including negative values, ends up here. A null
                // title clears the text.
                st as String?
                skuView.findViewById<TextView>(R.id.layout_product_sku_addcart_title).let { titleView ->
                    titleView.text = st
                }
            }
        }

    }
}
