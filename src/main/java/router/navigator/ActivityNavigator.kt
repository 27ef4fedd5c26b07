/*
 * Starts the activity a route points to, putting the route's extras in the intent and also passing
 * them as the start options bundle. Flags and request code set through the setters win over the
 * route's own, and a request code of zero or more starts the activity for a result. The callback
 * runs last, after any transition override.
 */
package router.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.nineyirouter.RouteMeta
import router.ErrorMessage

class ActivityNavigator : Navigator {

    private var flags: Int? = null
    private var requestCode: Int? = null

    private var enterAnim = -1
    private var exitAnim = -1

    @Throws(ClassNotFoundException::class)
    override fun navigate(route: RouteMeta, context: Context, function: (RouteMeta) -> Unit) {
        val intent = Intent(context, route.getDestinationClass())
        intent.putExtras(route.extras)

        // Setter value first, then the route's, else 0; with 0 the intent's flags are left alone,
        // otherwise they are replaced, and a non-Activity context then adds the new task flag on
        // top.
        val dataFlags = flags ?: route.flags ?: 0
        if (dataFlags != 0) {
            intent.flags = dataFlags
        }

        val isActivityContext = context is Activity
        // A non-activity context needs the new task flag.
        if (!isActivityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val finalRequestCode = requestCode ?: route.resultConfig.requestCode
        // With a non-Activity context no activity is started here and only an error is logged, yet
        // the callback below still runs.
        if (finalRequestCode >= 0) {
            if (isActivityContext) {
                ActivityCompat.startActivityForResult(
                    (context as Activity),
                    intent,
                    finalRequestCode,
                    route.extras
                )
            } else {
                val logger = ErrorMessage.logger
                logger.e(logger.tag(), "Must use [navigation(activity, ...)] to support [startActivityForResult]")
            }
        } else {
            ContextCompat.startActivity(context, intent, route.extras)
        }

        // Each animation is filled only while it is -1 and is kept in the instance, so later
        // routes on this navigator reuse the first values that were not -1.
        if (enterAnim == -1) {
            enterAnim = route.enterAnim
        }
        if (exitAnim == -1) {
            exitAnim = route.exitAnim
        }

        if (-1 != enterAnim && -1 != exitAnim && isActivityContext) {
            (context as Activity).overridePendingTransition(enterAnim, exitAnim)
        }

        function(route)
    }

    fun setFlags(flags: Int) {
        this.flags = flags
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }
}
