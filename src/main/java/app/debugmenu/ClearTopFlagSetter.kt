/*
 * Function object that sets FLAG_ACTIVITY_CLEAR_TOP on whichever navigator it receives.
 */
package app.debugmenu

import android.content.Intent
import router.navigator.ActivityNavigator

internal object ClearTopFlagSetter : (ActivityNavigator) -> Unit {
    override fun invoke(t: ActivityNavigator) {
        t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    }
}
