package router.navigator

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import router.ErrorMessage

/**
 * Opens a route to outside the app (RouteFactory.createExternalRoute): the route's action on its
 * dataUrl, with its flags and extras, for a result when it has a request code.
 */
class ExternalNavigator : Navigator {
    override fun navigate(route: RouteMeta, context: Context, function: (RouteMeta) -> Unit) {
        val extras = route.extras
        val intent = Intent(extras.getString("action"), extras.getString("dataUrl")?.let { Uri.parse(it) })
        intent.addFlags(extras.getInt("flags"))
        extras.getBundle("extras")?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val requestCode = extras.getInt("requestCode", -1)
        try {
            if (requestCode >= 0 && context is Activity) context.startActivityForResult(intent, requestCode)
            else context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device takes the link.
            val logger = ErrorMessage.logger
            logger.e(logger.tag(), "No app opens ${intent.data}")
            return
        }
        function(route)
    }
}
