/*
 * Supplies an activity's intent extras as a Bundle function, throwing IllegalStateException when
 * the intent or its extras are null.
 */
package com.torlanix.productbrand.category

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        return activity.intent?.let {
            it.extras ?: throw IllegalStateException("Activity ${activity} has null extras")
        } ?: throw IllegalStateException("Activity ${activity} has null intent")
    }
}
