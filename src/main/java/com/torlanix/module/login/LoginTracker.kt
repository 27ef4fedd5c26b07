package com.torlanix.module.login

import android.content.Context

/**
 * Remembers the account a member last signed in with, so the login form can offer it again.
 * Only whether a password was given is kept, never the password itself.
 */
class LoginTracker(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.login.tracker", Context.MODE_PRIVATE)

    val lastAccount: String? get() = preferences.getString("account", null)
    val hadPassword: Boolean get() = preferences.getBoolean("hasPassword", false)

    fun trackAccount(account: String?) {
        preferences.edit().putString("account", account).apply()
    }

    fun trackPassword(password: String?) {
        preferences.edit().putBoolean("hasPassword", !password.isNullOrEmpty()).apply()
    }
}

/** The account and password typed into a login or register form. */
class LoginCredentials(var loginId: String? = null, var password: String? = null) {
    val user: String? get() = loginId
}
