/*
 * Reads and writes the logged-in member's values in SharedPreferences obtained through
 * PreferenceMigrationHelper, and serves the guid as a GuidProvider. Each accessor re-creates the
 * preferences when the field is null. Missing keys read as "" for strings or -1 for longs.
 */
package app.startup

import android.content.SharedPreferences
import analytics.Analytics
import services.AppServices
import identity.GuidProvider
import storage.PreferenceMigrationHelper

open class MemberPreferences : GuidProvider {
    var preferences: SharedPreferences? = null

    init {
        initPreferences()
    }

    /**
     * Reads "" when no guid has been stored.
     */
    override val guid: String
        get() = getString("com.torlanix.app.guid")

    fun getString(key: String): String {
        if (preferences == null) {
            initPreferences()
        }
        var value: String = ""
        if (preferences?.contains(key) == true) {
            value = preferences?.getString(key, "") ?: ""
        }
        return value
    }

    fun getLong(key: String): Long {
        if (preferences == null) {
            initPreferences()
        }
        // -1 marks an absent key, so with no stored member id, uid is -1 and uidString is "-1".
        var value: Long = -1L
        if (preferences?.contains(key) == true) {
            value = preferences?.getLong(key, -1L) ?: -1L
        }
        return value
    }

    open val cardId: Long
        get() = getLong("com.login.member.member.cardid")

    open val code: String
        get() {
            if (preferences == null) {
                initPreferences()
            }
            var value = ""
            if (preferences?.contains("com.login.member.member.code") == true) {
                value = preferences?.getString("com.login.member.member.code", "") ?: ""
            }
            return value
        }

    open val id: Long
        get() = getLong("com.login.member.member.id")

    /** The member's user id; -1 when no member is logged in. */
    val uid: Long
        get() = id

    val uidString: String
        get() = uid.toString()

    val accessKey: String
        get() = getString("com.login.member.accesskey")

    fun initPreferences() {
        // Takes the context from AppServices, so preferences can be built without an Activity.
        val application = AppServices.getInstance().getContext()
        preferences = PreferenceMigrationHelper(application)
    }

    open fun setCardId(cardId: Long) {
        if (preferences == null) {
            initPreferences()
        }
        // The card id is saved with apply(), which writes in the background, while setCode uses
        // commit(), which writes before returning.
        val edit: SharedPreferences.Editor = preferences!!.edit()
        edit.apply {
            putLong("com.login.member.member.cardid", cardId)
            apply()
        }
    }

    open fun setCode(code: String) {
        // Sends the code to the analytics tracker as its user id, when a tracker exists, before
        // storing it.
        Analytics.getInstance().tracker?.setUserId(code)
        if (preferences == null) {
            initPreferences()
        }
        preferences?.edit()?.apply {
            putString("com.login.member.member.code", code)
            commit()
        }
    }
}
