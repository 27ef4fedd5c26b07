package n7

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.config.AppConfig
import app.thirdparty.AppType

/**
 * A tap on the floating toolbox's pay button, shown while a custom item is bought with PoyaPay
 * ([kind] 0): the PoyaPay app opens at its address; without that address, or with no app to open
 * it, nothing happens.
 */
class ChatButtonListener(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 0) return
        val url = AppConfig.findByEnum(AppType.PoyaPay)?.url ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app handles the address.
        }
    }
}
