package app.numeric

import android.view.View
import com.torlanix.category.productcardcomponent.ProductCardComponentView

/** The card's add-to-cart button: puts the card's product into the cart through its view model. */
class AddToCartClickListener(private val view: ProductCardComponentView) : View.OnClickListener {
    override fun onClick(v: View) = view.vm.addToCart()
}
