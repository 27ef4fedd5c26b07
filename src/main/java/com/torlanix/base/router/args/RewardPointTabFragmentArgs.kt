package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of the reward-point tabs: the kind of points shown and the tab selected first. */
data class RewardPointTabFragmentArgs(
    val rewardPointTab: String? = null,
    val selectedTab: Int = 0,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, rewardPointTab, "rewardPointTab")
        BundleWriter.put(Int::class.java, this, selectedTab, "selectedTab")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RewardPointTabFragmentArgs(
            bundle.getString("rewardPointTab"),
            bundle.getInt("selectedTab"),
        )
    }
}
