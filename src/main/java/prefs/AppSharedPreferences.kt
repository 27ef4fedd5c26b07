package prefs

import android.content.Context
import android.content.SharedPreferences

/** The main page's own preferences (last upgraded version, notification permission asked). */
class AppSharedPreferences(
    context: Context,
    prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE),
) : SharedPreferences by prefs
