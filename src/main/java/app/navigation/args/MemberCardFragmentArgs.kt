package app.navigation.args

import android.os.Bundle

/** The route arguments of its screen, which takes none yet. */
class MemberCardFragmentArgs {
    fun toBundle() = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MemberCardFragmentArgs()
    }
}
