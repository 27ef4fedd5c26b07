/*
 * Keeps the user's login method in the login SharedPreferences file. On construction it migrates
 * four listed keys into that file when it is not yet marked as migrated. Reads turn the stored int
 * back into a LoginType, falling back to LoginType.None when the key is absent or unknown. The
 * is*Login checks compare the values of that read.
 */
package login

import android.content.Context
import android.content.SharedPreferences
import app.config.LoginType
import prefs.PreferenceEntry
import prefs.PreferenceUtils
import prefs.PreferenceValueType
import prefstore.PreferenceFile
import prefstore.SharedPreferencesFactory
import storage.PreferenceMigrationHelper

class LoginPreferences(context: Context) {

    val preferences: SharedPreferences =
        SharedPreferencesFactory.create(context, PreferenceFile.LoginPhone, false)

    init {
        // Migration runs in the constructor, so it finishes before any getter reads. Each entry
        // pairs a key with the value type used for it.
        if (!PreferenceUtils.isMigrated(preferences)) {
            PreferenceUtils.migrate(
                preferences,
                migrator = PreferenceMigrationHelper(context),
                prefKeysAndTypes =
                listOf(
                    PreferenceEntry("com.torlanix.country.code", PreferenceValueType.String),
                    PreferenceEntry("torlaNixCellPhone", PreferenceValueType.String),
                    PreferenceEntry("com.torlanix.login.loginType", PreferenceValueType.Int),
                    PreferenceEntry(
                        "com.torlanix.module.login.last.login.version",
                        PreferenceValueType.String
                    )
                )
            )
        }
    }

    fun getLoginType(): LoginType {
        val type = LoginType.None
        if (preferences.contains("com.torlanix.login.loginType")) {
            // contains was already checked, so the default only matters in theory. For example, a
            // stored int equal to none of the four listed types still yields None.
            return when (preferences.getInt("com.torlanix.login.loginType", type.value)) {
                LoginType.Torlanix.value -> LoginType.Torlanix
                LoginType.Facebook.value -> LoginType.Facebook
                LoginType.ThirdParty.value -> LoginType.ThirdParty
                LoginType.Line.value -> LoginType.Line
                else -> type
            }
        } else {
            return type
        }
    }

    fun isFacebookLogin(): Boolean {
        return getLoginType().value == LoginType.Facebook.value
    }

    fun isLineLogin(): Boolean {
        return getLoginType().value == LoginType.Line.value
    }

    fun isTorlanixLogin(): Boolean {
        return getLoginType().value == LoginType.Torlanix.value
    }

    fun isThirdPartyLogin(): Boolean {
        return getLoginType().value == LoginType.ThirdParty.value
    }

    fun setLoginType(loginType: LoginType) {
        // commit writes synchronously, so the new type is on disk when this returns.
        this.preferences.edit()
            .putInt("com.torlanix.login.loginType", loginType.value)
            .commit()
    }
}
