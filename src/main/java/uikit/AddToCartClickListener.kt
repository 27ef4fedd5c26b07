package uikit

import android.os.SystemClock
import android.view.View
import com.torlanix.ui.AddShoppingCartButton

/** The add-to-cart button's tap: starts an add, dropping taps within [interval] ms of the last one. */
class AddToCartClickListener(private val button: AddShoppingCartButton, private val interval: Long) : View.OnClickListener {
    private var lastClick: Long? = null

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick?.let { now - it < interval } == true) return
        lastClick = now
        button.presenter.addToCart()
    }
}
