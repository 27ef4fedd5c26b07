/*
 * Feeds a RecyclerView with sale pages: each created holder wraps either a PrilaVikSalePageView or
 * a PrilaVikItemView, picked by a preference at creation time, and binding fills that view from
 * the page at the holder's position. Both prilaVikComponent and salePages must be assigned before
 * the list lays out, since creating and counting read them.
 */
package app.prilavik

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import app.poller.ImageLoader
import prilavik.PrilaVikPreferences as BuyExtraPreferences

open class PrilaVikAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var prilaVikComponent: PrilaVikComponent
    lateinit var salePages: List<SalePage>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val preferences = BuyExtraPreferences(parent.context)
        // The preference is read on every creation and viewType is not consulted, so both view
        // classes share one view type.
        return if (preferences.useSalePageView) {
            PrilaVikSalePageView(parent.context).let {
                it.setPrilaVikComponent(prilaVikComponent)
                PrilaVikItemHolder(it)
            }
        } else {
            PrilaVikItemView(parent.context).let {
                it.setPrilaVikComponent(prilaVikComponent)
                PrilaVikItemHolder(it)
            }
        }
    }

    override fun getItemCount(): Int = salePages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder made here is a PrilaVikItemHolder; the when covers
        // both view classes, so binding works whichever one a holder was created with.
        when (val itemView = (holder as PrilaVikItemHolder).itemView) {
            is PrilaVikItemView -> {
                val salePage = salePages[position]
                if (itemView.prilaVikComponent.isCartEnabled) {
                    itemView.addToCartButton.visibility = View.VISIBLE
                } else {
                    itemView.addToCartButton.visibility = View.GONE
                }

                itemView.salePage = salePage
                itemView.position = position
                // The presenter gets this page's id, code and kind before any cart click reaches
                // it.
                itemView.presenter.salePageId = salePage.id
                itemView.presenter.code = salePage.code
                itemView.presenter.salePageKindDef = salePage.salePageKindDef

                ImageLoader.with(itemView.context)
                    .load("https:" + salePage.picUrl, itemView.image)
                itemView.image.setOnClickListener(PrilaVikImageClickListener(itemView))

                itemView.nameText.text = salePage.title
                itemView.nameText.setOnClickListener(PrilaVikNameClickListener(itemView))

                // PointPay pages also pass the pairs price and points; every other display type
                // shows only the price and the suggested price.
                if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
                    itemView.priceView.setPriceText(
                        salePage.price,
                        salePage.suggestPrice,
                        salePage.pairsPrice,
                        salePage.pairsPoints
                    )
                } else {
                    itemView.priceView.bindPrice(
                        salePage.price,
                        salePage.suggestPrice
                    )
                }
            }
            is PrilaVikSalePageView -> {
                itemView.bind(salePages[position], position)
            }
        }
    }
}
