/*
 * Shows a header with an information text and a button that appears only while this app's
 * notifications are off, or while the channel named by the `channel_name` string is muted. The
 * button opens the system notification settings, choosing the intent form by API level. At
 * construction the layout is inflated, both views are bound lazily, and the channel id is looked
 * up once. `setInfoStrings` fills the text and decides whether the button is managed at all. When
 * it is, `onResume` checks again so the button hides after the user returns from the settings
 * screen with notifications turned on.
 */
package com.torlanix.trace.view

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.R.string as StringRes2
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import theme.CartManager
import utils.ViewBindings

class InfoHeaderView @JvmOverloads constructor(
    val hostContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LifecycleLinearLayout(hostContext, attrs) {
    val attr: AttributeSet? = null
    /**
     * Set only by `setInfoStrings`; while false, neither that call nor `onResume` touches the
     * button, so it keeps whatever visibility it last had.
     */
    private var refreshOnResume = false
    private val informationTextLazy: Lazy<TextView>
    private val notificationButtonLazy: Lazy<TextView>
    val channelId: String?

    init {
        // With attachToRoot true, `inflate` returns this view itself, so the bindings below search
        // this layout's own children.
        val view =
            LayoutInflater.from(context).inflate(Layout2.viewholder_trace_notification_header, this, true)
        informationTextLazy = ViewBindings.bindView(view, IdRes2.notification_information)
        notificationButtonLazy = ViewBindings.bindView(view, IdRes2.button_notification_permission)
        // Reading `notificationButton` here resolves its lazy binding immediately, so the view
        // must exist in the inflated layout.
        CartManager.getInstance().applyButtonTheme(notificationButton)
        // The lookup matches a channel by its display name, not its id. The id is captured once:
        // null below API 28, or when no channel has that name yet. A channel created after
        // construction is never seen here, so the settings intent then carries no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val notificationChannel = NotificationManagerCompat.from(context)
                .notificationChannels.find { channel ->
                    channel.name == hostContext.getString(StringRes2.channel_name)
                }
            channelId = notificationChannel?.id
        } else {
            channelId = null
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The refresh runs before `super.onResume`, so the button state is correct before any
        // further resume handling runs.
        if (refreshOnResume)
            updateNotificationButton()
        super.onResume(owner)
    }

    private val informationText: TextView
        get() = informationTextLazy.value

    private val notificationButton: TextView
        get() = notificationButtonLazy.value

    private val isNotificationEnable: Boolean
        get() {
            // On API 28+ both conditions must hold. If no channel carries the name, `importance`
            // is null, which is not `IMPORTANCE_NONE`, so only the app-wide switch decides.
            // Example: app enabled and channel importance NONE gives false, so the button shows.
            return (context ?: return true).let { context ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    NotificationManagerCompat.from(context).notificationChannels.find { channel ->
                        channel.name == hostContext.getString(StringRes2.channel_name)
                    }?.importance != NotificationManager.IMPORTANCE_NONE
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
            }
        }

    fun setInfoStrings(infoString: List<SpannableString>, showInfoEnable: Boolean = false) {
        val infoText = informationText.text
        // Text is appended only while the view is blank, so calling this again (for example on a
        // rebind) neither duplicates nor replaces earlier strings. An empty list leaves the text
        // blank, so the next call can still fill it.
        if (infoText.isBlank()) {
            infoString.forEach {
                informationText.append(it)
            }
        }

        this.refreshOnResume = showInfoEnable
        if (showInfoEnable) {
            updateNotificationButton()
        }
    }

    fun updateNotificationButton() {
        notificationButton.apply {
            // The click listener is reassigned on every call that shows the button. When the
            // button is hidden, the old listener stays attached but cannot be reached.
            visibility = if (isNotificationEnable)
                View.GONE
            else {
                setOnClickListener {
                    // API 26+ uses the public settings action; API 28+ also names the channel. Its
                    // id may be null, in which case the settings screen gets no channel extra
                    // value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                            }
                        })
                    } else {
                        // API 21–25 use the same action as a raw string, plus "app_package" and
                        // "app_uid" extras that identify this app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            context.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            })
                        } else {
                            // Below API 21 the app is identified only by a `package:` URI with the
                            // default category.
                            context.startActivity(Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                Uri.parse("package:" + context.packageName).also {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    data = it
                                }
                            })
                        }
                    }
                }
                View.VISIBLE
            }
        }
    }
}
