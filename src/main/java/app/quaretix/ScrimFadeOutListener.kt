package app.quaretix

import android.animation.Animator
import androidx.core.view.isVisible
import com.torlanix.base.views.custom.ScrimView

/**
 * Hide the scrim view after the scrim animation is over
 */
internal class ScrimFadeOutListener(private val scrim: ScrimView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        // Does nothing
    }

    /**
     * This also runs after a cancel, because Animator reports onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationEnd(animator: Animator) {
        scrim.isVisible = false
    }

    override fun onAnimationCancel(animator: Animator) {
        // Does nothing
    }

    override fun onAnimationStart(animator: Animator) {
        // Does nothing
    }
}
