package res

import android.app.Activity

/**
 * Readies an activity whose toolbar shows the icon-font home and cart buttons: when the page has
 * them, the activity's options menu is built anew so that they appear.
 */
object IconFontActivityHelper {
    @JvmStatic
    fun setUp(activity: Activity, hasToolbarButtons: Boolean) {
        if (hasToolbarButtons) activity.invalidateOptionsMenu()
    }
}
