package app.ads

import android.content.Context

/**
 * What a banner, link or side-bar item does when it is tapped.
 */
interface AdsAction {
    fun execute(context: Context?)

    fun isEnabled(): Boolean
}
