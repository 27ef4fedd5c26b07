/*
 * Process-wide holder for two member flags, both false by default, kept in one private preferences
 * file. The private constructor forces callers through getInstance.
 */
package app.config

import android.content.Context

import preference.PreferenceProperty

class MemberSettings private constructor(context: Context) {

    companion object {
        private var instance: MemberSettings? = null

        /**
         * Double-checked locking builds the single instance from the first caller's context. Every
         * later call returns that same object, whatever context it passes.
         */
        fun getInstance(context: Context): MemberSettings {
            return instance ?: synchronized(this) {
                instance ?: MemberSettings(context).also { instance = it }
            }
        }
    }

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.shopcontract", Context.MODE_PRIVATE)
    }

    var locationMember by PreferenceProperty(prefs, "com.torlanix.shareprefs.locationmember", false)

    var memberModule by PreferenceProperty(prefs, "com.torlanix.shareprefs.membermodule", false)
}
