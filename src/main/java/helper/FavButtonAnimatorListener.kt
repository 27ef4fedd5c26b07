package helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton

/** Shows both hearts while the toggle cross-fades them, then leaves only the one of the new state. */
class FavButtonAnimatorListener(private val button: ProductCardFavButton) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        for (i in 0 until button.childCount) button.getChildAt(i).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        button.updateIcons(button.isChecked)
    }
}
