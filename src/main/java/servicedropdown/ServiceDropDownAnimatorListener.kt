package servicedropdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

/** Shows the drop-down's choices and background as they slide in, and marks it dropped at the end. */
class ServiceDropDownAnimatorListener(private val view: ServiceDropDownView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.binding.dropDownBackground.visibility = View.VISIBLE
        view.binding.dropDownContent.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.isDropped = true
    }
}
