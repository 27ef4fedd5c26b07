/*
 * Shows the member's reward-point total and the activities that earned points, then reuses the
 * same RecyclerView for one activity's gifts when an activity is tapped. onCreateView must run
 * first, because it sets up list, which both loaders later fill. Each load runs in the view
 * lifecycle's scope, so it ends when the view does. Exchanging a gift reloads the gift list from
 * the exchange's answer through showGifts. A failed load or exchange is only logged, and the list
 * keeps its current adapter.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config.AppConfig
import app.reward.RewardPointGiftListAdapter
import app.reward.RewardPointListAdapter
import app.webapi.MemberRewardPoint
import app.webapi.RewardPointDetailBase
import app.webapi.WebApiClient
import app.webapi.rewardPointListCoroutine
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * The member's reward points in tabs (a child fragment each, see [RewardPointTab]); the latest
 * balance and movements are handed to every tab. The page lists the activities the member earned
 * points in (RewardPointListAdapter); an activity lists the gifts its points buy
 * (RewardPointGiftListAdapter), and a gift its points cover can be exchanged.
 */
class RewardPointTabFragment : Fragment() {
    var viewPager: ViewPager? = null
    /**
     * Set only from a first page that loaded, and it keeps only that page's total; it stays null
     * if that load fails or gives null.
     */
    var memberRewardPointRoot: MemberRewardPointRoot? = null
    var rewardPointDetailRoot: RewardPointDetailRoot? = null

    /**
     * Does nothing while viewPager is null.
     */
    fun onPageSelected(position: Int) {
        viewPager?.currentItem = position
    }

    /** A tab of the reward-point page. */
    interface RewardPointTab {
        fun updateRewardPoint(rewardPoint: MemberRewardPoint?, details: List<RewardPointDetailBase>?)
    }

    data class MemberRewardPointRoot(val datum: MemberRewardPoint? = null)

    data class RewardPointDetailRoot(val datum: List<RewardPointDetailBase>? = null)

    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.reward_point_tab_fragment, container, false).also {
            list = it.findViewById<RecyclerView>(R.id.reward_point_list).apply { layoutManager = LinearLayoutManager(context) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Only page 1 is requested. A null page ends the load before the total or the list
                // is filled.
                val page = rewardPointListCoroutine(1) ?: return@launch
                memberRewardPointRoot = MemberRewardPointRoot(MemberRewardPoint(page.TotalPoint))
                view.findViewById<TextView>(R.id.reward_point_total).text = getString(R.string.reward_point_total, page.TotalPoint)
                // Replaces any adapter on list. A null List becomes an empty list of activities.
                list.adapter = RewardPointListAdapter(page.List.orEmpty()) { showGifts(it) }
            } catch (e: Exception) {
                // CancellationException is an Exception too, so a load cut off by the view's end
                // is logged here as well.
                CrashLogger.log(e)
            }
        }
    }

    /** Lists the gifts of [activity], those its points cover ready to be exchanged. */
    fun showGifts(activity: RewardPointList) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val gifts = WebApiClient.webApiService.getRewardPointGiftList(AppConfig.getShopId(), activity.id).unwrap()
                list.adapter = RewardPointGiftListAdapter(gifts, activity.point) { gift ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            // The answer is a RewardPointList itself.
                            val left = WebApiClient.webApiService.exchangeRewardPointGift(AppConfig.getShopId(), activity.id, gift.id).unwrap()
                            Toast.makeText(requireContext(), getString(R.string.reward_point_exchanged, gift.name), Toast.LENGTH_SHORT).show()
                            // Reloads the gifts using the returned list's id and point, so the
                            // gifts shown reflect the points after the exchange.
                            showGifts(left)
                        } catch (e: Exception) {
                            CrashLogger.log(e)
                        }
                    }
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
            }
        }
    }
}
