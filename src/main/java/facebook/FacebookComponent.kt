package facebook

import android.content.Context
import com.facebook.FacebookSdk
import com.torlanix.R

/**
 * The Facebook SDK (served), which the account's logout clears: started here when it is not yet,
 * with the app's Facebook app id and client token (strings facebook_app_id and
 * facebook_client_token: stand-in values, the tree holds none), with its automatic start and
 * event logging off.
 */
class FacebookComponent(context: Context) {
    init {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(context.getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken(context.getString(R.string.facebook_client_token))
            FacebookSdk.setAutoInitEnabled(false)
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context.applicationContext)
        }
    }
}
