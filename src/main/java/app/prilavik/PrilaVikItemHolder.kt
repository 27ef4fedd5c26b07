package app.prilavik

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the extra-purchase list: a PrilaVikItemView or a PrilaVikSalePageView. */
class PrilaVikItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A tap on a card's picture opens its sale page. */
class PrilaVikImageClickListener(private val view: PrilaVikItemView) : View.OnClickListener {
    override fun onClick(v: View?) = PrilaVikItemView.onProductClick(view)
}

/** A tap on a card's name opens its sale page. */
class PrilaVikNameClickListener(private val view: PrilaVikItemView) : View.OnClickListener {
    override fun onClick(v: View?) = PrilaVikItemView.onProductClick(view)
}
