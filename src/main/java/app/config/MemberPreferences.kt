/*
 * Holds member and wallet settings in one private SharedPreferences file. Each setting is a
 * read-write property backed by PreferenceProperty with a fixed key and default.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import preference.PreferenceProperty

/**
 * Store or retrieve values from the member Preferences.
 */
class MemberPreferences(
    context: Context
) {
    /**
     * Settings live in the private file "com.torlanix.member"; MODE_PRIVATE keeps them readable only
     * by this app.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE)
    }
    /**
     * Each PreferenceProperty below receives prefs when it is built, which reads this lazy during
     * construction, so the file is opened when the object is created.
     */
    private val prefs: SharedPreferences by prefsLazy


    var shouldTrackingOuterMemberCode: Boolean by PreferenceProperty(
        prefs,
        "com.torlanix.member.should.tracking.outer.member.code",
        false
    )

    /**
     * Defaults to an empty string until a code is stored.
     */
    var outerMemberCode: String by PreferenceProperty(
        prefs,
        "com.torlanix.member.outer.member.code",
        ""
    )

    var isEnableMembershipCard: Boolean by PreferenceProperty(
        prefs,
        "com.torlanix.membership.card.enable",
        false
    )

    var isWalletEnabled: Boolean by PreferenceProperty(
        prefs,
        "com.torlanix.member.wallet.enable",
        false
    )

    var walletName: String by PreferenceProperty(
        prefs,
        "com.torlanix.member.wallet.name",
        ""
    )

    /**
     * Stored as one raw string.
     */
    var displaySettings: String by PreferenceProperty(
        prefs,
        "com.torlanix.member.display_settings",
        ""
    )
}
