package com.torlanix.reward

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.webapi.MemberRewardPoint
import app.webapi.RewardPointDetailBase

/**
 * The member's reward points in tabs (a child fragment each, see [RewardPointTab]); the latest
 * balance and movements are handed to every tab.
 */
class RewardPointTabFragment : Fragment() {
    var viewPager: ViewPager? = null
    var memberRewardPointRoot: MemberRewardPointRoot? = null
    var rewardPointDetailRoot: RewardPointDetailRoot? = null

    fun onPageSelected(position: Int) {
        viewPager?.currentItem = position
    }

    /** A tab of the reward-point page. */
    interface RewardPointTab {
        fun updateRewardPoint(rewardPoint: MemberRewardPoint?, details: List<RewardPointDetailBase>?)
    }

    data class MemberRewardPointRoot(val datum: MemberRewardPoint? = null)

    data class RewardPointDetailRoot(val datum: List<RewardPointDetailBase>? = null)
}
