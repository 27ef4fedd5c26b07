package app.customui

import android.content.Context

/** Where the shop's custom UI settings are kept. */
class CustomUIDataSource(val context: Context) {
    val prefs = context.getSharedPreferences("com.torlanix.customui", Context.MODE_PRIVATE)
}
