/*
 * Handles taps on a custom-service contact row by turning its stored value into an outgoing intent
 * chosen by type. Type 0 goes to the chat-app route, 1 to mail, 2 to a viewable URI and 3 to
 * ACTION_LINE. Any other type dials the value as a phone number. The holder supplies the context
 * used to start each activity, and the secondary constructor only reorders its arguments into the
 * primary one.
 */
package customservice

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import chat.ChatApp
import common.R.string as CommonStrings
import poller.AppInstallChecker
import app.routes.RouteFactory

class CustomServiceClickListener(
    holder: CustomServiceViewHolder,
    value: String,
    type: Int
) : View.OnClickListener {

    constructor(
        value: String,
        holder: CustomServiceViewHolder,
        type: Int
    ) : this(holder, value, type)

    /**
     * These fields are assigned in the init block at the end of the class.
     */
    private val holder: CustomServiceViewHolder
    private val value: String
    private val type: Int
    override fun onClick(v: View) {
        when (type) {
            ACTION_LINE -> {
                // Type 3 treats value as an id appended to a fixed profile URL.
                val url = "https://line.naver.jp/ti/p/$value"
                if (url.isNotEmpty()) {
                    holder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            // Type 1 builds a mailto URI with value as the address.
            ACTION_MAIL -> holder.context.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null))
            )
            // Type 2 opens value as any URI the system can view.
            ACTION_WEBVIEW -> holder.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(value))
            )
            ACTION_WHATSAPP -> {
                val packageName = ChatApp.WhatsApp.packageName
                // Opens the store page when WhatsApp is not installed.
                RouteFactory.createExternalRoute(
                    url = value.takeIf {
                        // When the package is installed, value is opened directly; otherwise the
                        // url falls back to the store details page for that package.
                        AppInstallChecker.isInstalled(holder.context, packageName)
                    } ?: "market://details?id=$packageName",
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                ).navigate(holder.context, null)
            }
            else -> Intent(Intent.ACTION_DIAL).apply {
                // A value that already contains "tel:" is parsed as is; otherwise the prefix is
                // added, e.g. "0212345678" becomes "tel:0212345678".
                data = if (value.toString().contains("tel:")) {
                    Uri.parse(value)
                } else {
                    Uri.parse("tel:$value")
                }

                // Checking resolveActivity first means a device without a dialer shows a toast
                // instead of failing in startActivity.
                if (holder.context.packageManager.resolveActivity(this, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    holder.context.startActivity(this)
                } else {
                    val errorMsg = holder.context.getString(CommonStrings.no_dialing_function_message)
                    // The toast is shown with the application context rather than the row's
                    // context.
                    Toast.makeText(holder.context.applicationContext, errorMsg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        private const val ACTION_WEBVIEW = 2
        private const val ACTION_MAIL = 1
        private const val ACTION_LINE = 3
        private const val ACTION_WHATSAPP = 0
    }

    init {
        this.holder = holder
        this.value = value
        this.type = type
    }
}
