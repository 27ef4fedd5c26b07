/*
 * View contracts the presenter checks by type: a card item exposing favorite and cart buttons, and
 * a variant that adds a TalmeRiaView.
 */
package productcard2

import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.talmeria.TalmeRiaView
import productcard.ProductCardViewInfo

interface ProductCardView {

    interface ProductCardItemView: ProductCardView {
        fun setup(info: ProductCardViewInfo)
        val favoriteButton: ProductCardFavButton
        val addShoppingCartButton: View
    }

    interface TalmeRiaItemView : ProductCardItemView {
        val talmeRiaView: TalmeRiaView
    }
}
