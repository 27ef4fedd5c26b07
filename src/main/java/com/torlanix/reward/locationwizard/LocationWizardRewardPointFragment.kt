package com.torlanix.reward.locationwizard

import androidx.fragment.app.Fragment

/**
 * The location wizard's reward-point step. Its click (referee.ClickDispatcher) leaves the wizard
 * for the reward-point tabs, opened on [rewardPointTabArg].
 */
class LocationWizardRewardPointFragment : Fragment() {
    /** The reward-point tab the wizard hands on, from the arguments' "rewardPointTab". */
    val rewardPointTabArg: String?
        get() = arguments?.getString("rewardPointTab")
}
