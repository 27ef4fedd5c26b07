/*
 * Supplies the hosting activity's intent extras as a function. It throws IllegalStateException
 * when the intent or its extras are null instead of returning an empty Bundle.
 */
package app.shoppingcart.navigation

import android.app.Activity
import android.os.Bundle

internal class ActivityExtrasGetter(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val extras = if (activity.intent != null) {
            activity.intent.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            null
        }
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
