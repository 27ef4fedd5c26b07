/*
 * Navigator callback that sets FLAG_ACTIVITY_CLEAR_TOP, used by AccountManager.navigateToLogin.
 */
package app.login

import android.content.Intent
import router.navigator.ActivityNavigator

object ClearTopFlagAction : Function1<ActivityNavigator, Unit> {
    override fun invoke(activityNavigator: ActivityNavigator) {
        activityNavigator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
