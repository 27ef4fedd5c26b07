package session

import android.content.Context

/** The logged-in member's session, kept in the app's preferences. */
class LoginSession(val context: Context)
