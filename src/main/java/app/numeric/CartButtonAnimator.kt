package app.numeric

import android.content.Context
import android.view.View

/** Bounces the add-to-cart button once, telling the member that the item went into the cart. */
class CartButtonAnimator(private val context: Context, private val button: View) {
    fun start() {
        button.animate().scaleX(1.2f).scaleY(1.2f).setDuration(DURATION).withEndAction {
            button.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
        }.start()
    }

    private companion object {
        const val DURATION = 150L
    }
}
