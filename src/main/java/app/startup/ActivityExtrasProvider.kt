/*
 * Returns the activity's intent extras on every call and never null: a missing intent or missing
 * extras throws IllegalStateException.
 */
package app.startup

import android.app.Activity
import android.os.Bundle

/**
 * Get activity extras provider
 */
class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val extras = if (activity.intent != null) {
            activity.intent.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            null
        }
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
