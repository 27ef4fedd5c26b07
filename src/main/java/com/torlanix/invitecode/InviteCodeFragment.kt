/*
 * Shows the invite code screen by binding views to InviteCodeViewModel LiveData through observer
 * classes. onCreateView inflates the layout and keeps the rule and reward list containers, and
 * onViewCreated looks up the other views and attaches the observers. Every observer is tied to
 * viewLifecycleOwner, so the bindings end when the view is destroyed and are set up again on the
 * next onViewCreated. ruleInviterData feeds three observers, while isHasCode, isLoading,
 * promotionEngineData and isLogin feed one each. Once the observers are attached, the fragment
 * marks loading and starts a load in viewModelScope.
 */
package com.torlanix.invitecode

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.invitecode.ui.InviteCodeButtonsObserver
import app.invitecode.ui.InviteCodeLinkObserver
import app.invitecode.ui.InviteCodeLoadBlock
import app.invitecode.ui.InviteCodeViewModel
import app.invitecode.ui.NavigationClickListener
import app.invitecode.ui.ProgressVisibilityObserver
import app.invitecode.ui.ScreenUpdateObserver
import app.ui.observer.ChangeObserver
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import theme.CartManager

class InviteCodeFragment : ActionBarFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it survives view recreation but is not shared
     * with InviteCodeDetailFragment's instance.
     */
    private val viewModel by viewModels<InviteCodeViewModel>()
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ruleListContainer: LinearLayout
    lateinit var rewardListContainer: LinearLayout

    /**
     * Tints the current background drawable in place, while setEnabledStyle swaps in a new
     * drawable, so switching back restores the primary style.
     */
    fun TextView.setDisabledStyle() {
        background.setTint(Color.parseColor("#dddddd"))
        setTextColor(Color.parseColor("#ffffff"))
        isEnabled = false
    }

    fun TextView.setEnabledStyle() {
        background = CartManager.getInstance().getPrimaryButtonBackground(context)
        setTextColor(CartManager.getInstance().getPrimaryButtonTextColor())
        isEnabled = true
    }

    /**
     * Built on first use from ruleListContainer's context, so it must not be touched before
     * onCreateView, and the same Toast instance is reused for every later copy.
     */
    private val toast by lazy {
        val context = ruleListContainer.context
        Toast.makeText(context, context.getString(StringRes2.toast_copy_success), Toast.LENGTH_SHORT)
    }

    /**
     * onActivityCreated is deprecated, and the annotation keeps the warning quiet while the title
     * is still set here.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes2.invite_code_fragment_actionbar_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(Layout2.fragment_invite_code, container, false)
        ruleListContainer = view.findViewById(IdRes2.invite_code_rule_list)
        rewardListContainer = view.findViewById(IdRes2.invite_code_reward_list)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the detail or history screen logs the screen
        // again.
        Analytics.getInstance().trackScreen(getString(StringRes2.fa_invite_code), getString(StringRes2.invite_code_fragment_actionbar_title), null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inviteCodeLayout = view.findViewById<View>(IdRes2.invite_code_layout)
        val inviteCodeEmptyLayout = view.findViewById<View>(IdRes2.invite_code_empty_layout)
        // Both layouts go to one observer, which gets the has-code flag and so can choose between
        // the code view and the empty view.
        viewModel.isHasCode.observe(viewLifecycleOwner, ChangeObserver(inviteCodeLayout, inviteCodeEmptyLayout))

        val progressBar = view.findViewById<ProgressBar>(IdRes2.progressBar)
        viewModel.isLoading.observe(viewLifecycleOwner, ProgressVisibilityObserver(progressBar, 0))

        val inviteCodeBlockCodeText = view.findViewById<TextView>(IdRes2.invite_code_block_code_text)
        val inviteCodeBlockCopyButton = view.findViewById<TextView>(IdRes2.invite_code_block_copy_button)
        val goToDetailButton = view.findViewById<TextView>(IdRes2.invite_code_go_to_detail_button)
        // Attached before the load starts, so the first posted result already has an observer.
        viewModel.promotionEngineData.observe(viewLifecycleOwner, ScreenUpdateObserver(
            inviteCodeBlockCodeText,
            inviteCodeBlockCopyButton,
            view,
            this,
        ))
        viewModel.ruleInviterData.observe(viewLifecycleOwner, InviteCodeLinkObserver(
            goToDetailButton,
            view,
            0,
        ))

        val inviteCodeDateTimeTextView = view.findViewById<TextView>(IdRes2.invite_code_date_time_content)
        val inviteCodeRuleTitle = view.findViewById<TextView>(IdRes2.invite_code_rule_title)
        val inviteCodeRewardTitle = view.findViewById<TextView>(IdRes2.invite_code_reward_title)
        // The second of three observers on ruleInviterData; each gets every update independently.
        viewModel.ruleInviterData.observe(viewLifecycleOwner, ScreenUpdateObserver(
            inviteCodeDateTimeTextView,
            inviteCodeRuleTitle,
            this,
            inviteCodeRewardTitle,
        ))

        val inviteCodeGoToHistory = view.findViewById<TextView>(IdRes2.invite_code_go_to_history)
        inviteCodeGoToHistory.apply {
            background = CartManager.getInstance().getSecondaryButtonBackground(context)
            setTextColor(CartManager.getInstance().getSecondaryButtonTextColor())
            isEnabled = true
        }.setOnClickListener(NavigationClickListener(view, 0))

        val inviteCodeInviteBtn = view.findViewById<TextView>(IdRes2.invite_code_invite_button)
        // Same id as inviteCodeBlockCopyButton, so this is the same view, now also driven by the
        // login state.
        val inviteCodeBlockCopyBtn = view.findViewById<TextView>(IdRes2.invite_code_block_copy_button)
        viewModel.isLogin.observe(viewLifecycleOwner, InviteCodeButtonsObserver(
            fragment = this,
            inviteCodeInviteBtn = inviteCodeInviteBtn,
            inviteCodeBlockCopyBtn = inviteCodeBlockCopyBtn,
        ))
        // Same id as inviteCodeInviteBtn, so the invite button is driven by both isLogin and
        // ruleInviterData.
        val inviteCodeInviteButton = view.findViewById<TextView>(IdRes2.invite_code_invite_button)
        viewModel.ruleInviterData.observe(viewLifecycleOwner, InviteCodeLinkObserver(
            inviteCodeInviteButton,
            view,
            1,
        ))

        // Mark loading, then fetch the invite code data
        viewModel._isLoading.postValue(true)
        // viewModelScope outlives the view, so a load started here keeps running if the view is
        // destroyed, and every new onViewCreated starts another load.
        viewModel.viewModelScope.launch(block = InviteCodeLoadBlock(true, null, viewModel))
    }

}
