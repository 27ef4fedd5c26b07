/*
 * Shows one promotion's invite rule details, read from the fragment arguments. onAttach keeps the
 * host activity when it is a ContentFragmentHolderActivity and reads the promotion engine id,
 * before onActivityCreated and onViewCreated use them. onViewCreated binds the title, period,
 * description and two rule TextViews to ruleInviterData through one observer, then starts a load
 * for that id in viewModelScope. The view model is scoped to this fragment, so its data is
 * separate from InviteCodeFragment's instance.
 */
package com.torlanix.invitecode.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import app.invitecode.ui.InviteCodeLoadBlock as InviteCodeDetailLoadBlock
import invitedetail.InviteCodeDetailObserver
import app.invitecode.ui.InviteCodeViewModel as InviteCodeDetailViewModel

class InviteCodeDetailFragment : ActionBarFragment() {

    /**
     * Set only when the host is a ContentFragmentHolderActivity; under any other host,
     * refreshToolbar in onActivityCreated throws UninitializedPropertyAccessException.
     */
    lateinit var actionBarActivity: ContentFragmentHolderActivity
    /**
     * Stays 0 when there are no arguments or the key is absent, and that 0 is then passed to the
     * load.
     */
    private var promotionEngineId: Long = 0L
    private val detailViewModel by viewModels<InviteCodeDetailViewModel>()

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes2.invite_code_detail_page_title))
        // Runs after the title is set, so the refreshed toolbar shows the detail page title.
        actionBarActivity.refreshToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContentFragmentHolderActivity) {
            actionBarActivity = context
        }
        arguments?.let {
            // Read in onAttach, which runs before onViewCreated, so the id is ready when the load
            // starts.
            promotionEngineId = it.getLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", 0L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layout2.fragment_invite_code_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance().trackScreen(getString(StringRes2.fa_invite_code_detail), getString(StringRes2.invite_code_detail_page_title), null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inviteCodeDetailTitle = view.findViewById<TextView>(IdRes2.invite_code_detail_title)
        val inviteCodeDetailTimeBetween = view.findViewById<TextView>(IdRes2.invite_code_detail_time_between)
        val inviteCodeDetailDesc = view.findViewById<TextView>(IdRes2.invite_code_detail_desc)
        val inviteCodeDetailRules = view.findViewById<TextView>(IdRes2.invite_code_detail_rules)
        val inviteCodeDetailInviterRules = view.findViewById<TextView>(IdRes2.invite_code_detail_inviter_rules)
        // The observer is tied to viewLifecycleOwner and is attached before the load starts, so
        // the result reaches these views while the view exists.
        detailViewModel.ruleInviterData.observe(viewLifecycleOwner,
            InviteCodeDetailObserver(
                inviteCodeDetailTitle,
                inviteCodeDetailTimeBetween,
                inviteCodeDetailDesc,
                inviteCodeDetailRules,
                this,
                inviteCodeDetailInviterRules,
            ),
        )

        // Fetch the detail data for the promotion engine id from the arguments
        detailViewModel.viewModelScope.launch(block = InviteCodeDetailLoadBlock(true, null, detailViewModel, promotionEngineId))
    }
}
