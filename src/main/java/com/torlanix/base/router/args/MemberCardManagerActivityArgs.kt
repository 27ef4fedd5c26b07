package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class MemberCardManagerActivityArgs(
    val showMemberCards: Boolean = false,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(Boolean::class.java, this, showMemberCards, "showMemberCards")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MemberCardManagerActivityArgs(
            bundle.getBoolean("showMemberCards"),
        )
    }
}
