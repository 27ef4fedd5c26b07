/*
 * Makes the hint view visible once its fade-in animation ends; the start, repeat and cancel
 * callbacks do nothing.
 */
package app.garvinor

import android.animation.Animator
import android.view.View

class FadeInAnimatorListener(private val hintView: GarviNorView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        hintView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
