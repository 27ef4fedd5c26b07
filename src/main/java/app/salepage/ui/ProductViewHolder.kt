/*
 * Binds the product row of a sale page. bind fills the title, the price and the first main image,
 * but never touches the pre-order note, which stays as its layout or an earlier showPreOrderInfo
 * call left it.
 */
package app.salepage.ui

import adapter.BaseViewHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.poller.ImageLoader
import app.startup.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ui.ProductPriceView

/** The product row of a sale page: its picture, title and price; [preOrderInfoText] shows the pre-order note when there is one. */
class ProductViewHolder(itemView: View) : BaseViewHolder<SalePageWrapper>(itemView) {
    val context: Context = itemView.context
    private val image: ImageView = itemView.findViewById(R.id.product_info_image)
    private val title: TextView = itemView.findViewById(R.id.product_info_title)
    private val price: ProductPriceView = itemView.findViewById(R.id.product_info_price)
    private val preOrderInfoText: TextView = itemView.findViewById(R.id.product_info_pre_order)

    override fun bind(element: SalePageWrapper, position: Int) {
        title.text = element.title
        price.setPriceText(element.price, element.suggestPrice)
        // With no main image, the loader gets a null link.
        ImageLoader.getInstance(context).load(element.mainImageList.firstOrNull()?.PicUrl, image)
    }

    /**
     * Only shows the note and never hides it again, so a recycled holder keeps a note shown for an
     * earlier page.
     */
    fun showPreOrderInfo(info: String) {
        preOrderInfoText.text = info
        preOrderInfoText.visibility = View.VISIBLE
    }
}
