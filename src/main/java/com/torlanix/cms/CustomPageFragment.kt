/*
 * Shows a CMS-driven custom page, identified by a hash code, inside a pull-to-refresh layout with
 * a floating toolbox, a back-to-top button and a retail store status section. newInstance stores
 * its options in arguments, onCreate reads them back, and onCreateView builds the binding by hand
 * and creates the CmsViewImpl that renders the page. The CMS view reports back through this
 * fragment's title, prompt and error callbacks. Retail store mode, which needs the binding,
 * changes the toolbar, colours, elevation and status section, and replaces the share menu.
 * Lifecycle calls (refresh, resume, stop) are passed on to the CMS view.
 */
package com.torlanix.cms

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.appbar.ActionBarElevation
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.drawable as ResDrawable
import appres.R.string as StringRes2
import baseres.R.layout as LayoutIds
import app.cms.CmsItemRefreshable
import app.cms.CmsViewImpl
import cmsview.CustomPageActions
import app.cms.CustomPageLifecycle
import cmsview.CustomPageOutlineProvider
import app.cms.CustomPageView
import app.cms.PxRetailStoreLoader
import app.cms.RetailStorePopupCoroutine
import popup.PopupInfo
import app.cms.ShareLinkCoroutine
import app.cms.ViewActionRunnable
import com.torlanix.base.helper.CustomPageHelper
import com.torlanix.base.menu.MenuType as MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.px.RetailStoreChecker
import com.torlanix.px.storestatussection.RetailStoreStatusSection
import app.config.AppConfig
import app.viewbinding.CustomPageBinding
import app.dialog.DialogUtils
import env.AppEnvironment
import fragmentutil.FragmentRefresher
import kotlinx.coroutines.launch
import menus.MenuHelper as MenuItemHelper
import app.salepage.ServiceType
import coupon.list.Refreshable
import repository.CouponRepository
import session.LoginSession
import share.ShareListener as ShareCallback
import text.TagStripper
import toolbar.ErrorMessage
import unnamed.MultiClickListener

class CustomPageFragment : PullToRefreshFragmentV3(), CmsItemRefreshable, CustomPageView, Refreshable {

    /**
     * Built in onCreateView and cleared only in onDestroy; every binding!! below assumes the view
     * has been created, including isRetailStoreMode.
     */
    var binding: CustomPageBinding? = null
    /**
     * Assigned in onCreateView, so onRefresh, onResume or onStop before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var cmsView: CustomPageLifecycle
    /**
     * Identifies the page for the CMS view, the retail store check and the share link; stays null
     * if the arguments carry no hash code key.
     */
    var hashCode: String? = null
    /**
     * The setter gets a different JVM name because the property's default setter,
     * setTitle(String), would clash with the overridden setTitle(title: String) below.
     */
    @set:JvmName("storeTitle") var title: String? = null
    private var description: String? = null
    /**
     * When true, onViewCreated hides the floating toolbox whatever the PX setting is.
     */
    private var hideFloatingToolbox = false
    /**
     * Defaults to false, and onCreate changes it only when the hash code key is present.
     */
    var shouldSetActionBarTitle = false

    companion object {
        private const val CUSTOM_PAGE_HASH_CODE_KEY = "CustomPageHashCode"
        private const val CUSTOM_PAGE_SHOULD_HIDE_FLOATING_TOOLBOX = "CustomPageShouldHideFloatingToolbox"
        private const val SHOULD_SET_ACTION_BAR_TITLE = "CustomPageShouldSetActionBarTitle"

        /**
         * Writes all three keys, so onCreate always finds the hash code key for instances made
         * here, even when hashCode is null.
         */
        @JvmStatic
        fun newInstance(hashCode: String?, shouldHideFloatingToolbox: Boolean, shouldSetActionBarTitle: Boolean) =
                CustomPageFragment().apply {
                    arguments = Bundle().apply {
                        putString(CUSTOM_PAGE_HASH_CODE_KEY, hashCode)
                        putBoolean(CUSTOM_PAGE_SHOULD_HIDE_FLOATING_TOOLBOX, shouldHideFloatingToolbox)
                        putBoolean(SHOULD_SET_ACTION_BAR_TITLE, shouldSetActionBarTitle)
                    }
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only a custom page without a parent fragment provides its own options menu.
        if (parentFragment == null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Only the presence of the hash code key is checked; without it all three fields keep
            // their defaults (null, false, false).
            if (containsKey(CUSTOM_PAGE_HASH_CODE_KEY)) {
                hashCode = getString(CUSTOM_PAGE_HASH_CODE_KEY)
                hideFloatingToolbox = getBoolean(CUSTOM_PAGE_SHOULD_HIDE_FLOATING_TOOLBOX)
                // The true default only applies if this key is missing while the hash code key is
                // present.
                shouldSetActionBarTitle = getBoolean(SHOULD_SET_ACTION_BAR_TITLE, true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // In retail store mode a custom toolbar with the retail logo replaces the share menu;
        // otherwise only a Share item is added.
        if (isRetailStoreMode()) {
            val toolbar = ErrorMessage(requireContext())
            toolbar.setCustomBackgroundColor(Color.parseColor("#DAF7FF"))
            toolbar.setCustomLogo(ResDrawable.px_retail_store_delivery_logo)
            toolbar.setLogoHeight(36)
            // Guards actionBarHelper and appCompatActivity, which need the fragment to be
            // attached.
            if (isAdded) {
                actionBarHelper.applyCustomToolbar(toolbar, appCompatActivity)
            }
        } else {
            val shareMenuItem = MenuItemHelper.addMenuItem(requireActivity(), menu, MenuItemType.Share)
            val shareActionProvider = shareMenuItem.actionProvider as ShareActionProvider

            shareActionProvider.shareListener = object : ShareCallback {
                override fun onShare() {
                    // The description comes from showPrompt, so sharing does nothing until the CMS
                    // view has delivered a prompt.
                    description?.run {
                        binding!!.invisibleSalePageTopBtn.visibility = View.VISIBLE
                        var newDesc: String = this
                        val tagStripper = TagStripper()
                        try {
                            // Tags are stripped before sharing; if stripping throws, newDesc keeps
                            // the unstripped text assigned above.
                            newDesc = tagStripper.strip(this).toString()
                        } catch (e: Exception) {
                            // fall back to the raw description
                        }
                        val customPageParams = CouponRepository.CustomPageParams(hashCode, newDesc)
                        // Runs in the fragment's lifecycleScope, so the share request is cancelled
                        // if the fragment is destroyed.
                        lifecycleScope.launch { ShareLinkCoroutine(true, customPageParams, this@CustomPageFragment).invoke() }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The swipe layout is the fragment's root view; its refresh gestures call onRefresh on
        // this fragment.
        val binding = inflater.inflate(LayoutIds.swipe_refresh_widget, container, false) as SwipeRefreshLayout
        pullToRefreshLayout = binding.apply { setOnRefreshListener(this@CustomPageFragment) }
        // The page layout is inflated without attaching so it can be added to the swipe layout as
        // its single child.
        val customLayout = inflater.inflate(Layout2.invisible_sale_page, binding, false)
        binding.addView(customLayout)

        // A child view that cannot be found is reported by its resource name.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + customLayout.resources.getResourceName(id))

        val containerLayout = ViewBindings.findChildViewById<LinearLayout>(customLayout, IdRes2.container)
                ?: missingView(IdRes2.container)
        val floatingToolbox = ViewBindings.findChildViewById<FloatingToolbox>(customLayout, IdRes2.floating_toolbox)
                ?: missingView(IdRes2.floating_toolbox)
        val fixedSideBtnLayout = ViewBindings.findChildViewById<RelativeLayout>(
                customLayout, IdRes2.invisible_sale_page_fixed_side_btn_layout
        ) ?: missingView(IdRes2.invisible_sale_page_fixed_side_btn_layout)
        val topButton = ViewBindings.findChildViewById<ImageView>(customLayout, IdRes2.invisible_sale_page_top_btn)
                ?: missingView(IdRes2.invisible_sale_page_top_btn)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(customLayout, IdRes2.progressbar)
                ?: missingView(IdRes2.progressbar)
        val statusSection = ViewBindings.findChildViewById<RetailStoreStatusSection>(
                customLayout, IdRes2.retail_store_status_section
        ) ?: missingView(IdRes2.retail_store_status_section)
        val guideLine = ViewBindings.findChildViewById<LinearLayout>(
                customLayout, IdRes2.retail_store_status_section_guide_line
        ) ?: missingView(IdRes2.retail_store_status_section_guide_line)

        // Binding is set before any isRetailStoreMode call below, because that check reads
        // binding!!.root.context.
        this.binding = CustomPageBinding(
                customLayout as ConstraintLayout,
                containerLayout,
                floatingToolbox,
                fixedSideBtnLayout,
                topButton,
                progressBar,
                statusSection,
                guideLine
        )
        // The back-to-top button's clicks go to MultiClickListener, which is given this fragment.
        topButton.setOnClickListener(MultiClickListener(this))

        // In retail store mode the store is loaded asynchronously, and the status bar and action
        // bar take the same colour as the custom toolbar.
        if (isRetailStoreMode()) {
            lifecycleScope.launch { PxRetailStoreLoader(false, this@CustomPageFragment).loadPxRetailStore() }

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the statusBarColor assigned next is
            // drawn by the window.
            val window = requireActivity().window
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.parseColor("#DAF7FF")
            }

            val colorToolbar = Color.parseColor("#DAF7FF")
            if (isAdded) {
                val actionBar: ActionBar? = appCompatActivity.supportActionBar
                if (actionBar != null) {
                    actionBar.setBackgroundDrawable(ColorDrawable(colorToolbar))
                }
            }

            // The container clips its contents to its own outline.
            this.binding?.container?.outlineProvider = CustomPageOutlineProvider(this.binding!!.container)
            this.binding?.container?.clipToOutline = true
        }

        // Uses hashCode read in onCreate; this fragment is passed twice and also registered as the
        // refresh and custom page listener.
        cmsView = CmsViewImpl(
                requireContext(),
                CmsPageType.CustomPage,
                hashCode,
                CustomPageHelper(FragmentRefresher(this)),
                LoginSession(requireContext()),
                this,
                this
        ).apply {
            setOnCmsViewRefreshedListener(this@CustomPageFragment)
            setCustomPageListener(this@CustomPageFragment)
        }

        // The CMS view fills the container in both directions.
        this.binding!!.container.addView(
                cmsView as View, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                )
        )
        // Runs after the binding exists, since it rewrites the toolbox's constraint.
        adjustFloatingToolboxPosition()
        return pullToRefreshLayout
    }

    override fun onDestroy() {
        // Dropping the binding here means binding!! calls after onDestroy, such as a late
        // isRetailStoreMode, throw.
        binding = null
        super.onDestroy()
    }

    override fun onRefresh() {
        // A pull-to-refresh reloads the CMS view; refreshItems ends the refresh state.
        cmsView.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (isRetailStoreMode()) {
            // A retail store page opened while the app is not in retail store service type closes
            // its activity; the remaining calls in onResume still run.
            if (ServiceType.RetailStore != AppEnvironment.serviceType()) {
                requireActivity().finish()
            }
        }
        // The status section is updated on every resume, so it follows changes to the retail store
        // check.
        updateStoreStatusSection()
        cmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbox is visible only when not hidden by arguments and PX is disabled; for example
        // hide=false with PX enabled gives GONE.
        if (!hideFloatingToolbox && !AppConfig.isPxEnabled()) {
            binding!!.floatingToolbox.visibility = View.VISIBLE
        } else {
            binding!!.floatingToolbox.visibility = View.GONE
        }
    }

    override fun refreshItems() {
        // Ends the pull-to-refresh state started by onRefresh.
        stopRefreshing()
    }

    override fun showPrompt(description: String) {
        // Kept only for the share listener, which strips and sends it with the hash code.
        this.description = description
    }

    override fun showError(errorMessage: String) {
        // A top-level page shows the CMS error text with a button that goes back; a page nested in
        // a parent fragment shows a fixed message with an OK action instead.
        if (null == parentFragment) {
            DialogUtils.showDialog(
                    context,
                    null,
                    errorMessage,
                    getString(StringRes2.hiddenpage_turn_back_dialog_button),
                    { _, _ -> activity?.onBackPressed() },
                    null,
                    null,
                    false,
                    null
            )
        } else {
            DialogUtils.showDialog(
                    context,
                    null,
                    getString(StringRes2.hiddenpage_turn_back_dialog_message),
                    getString(StringRes2.ok),
                    CustomPageActions.okListener,
                    null,
                    null,
                    false,
                    null
            )
        }
    }

    override fun setTitle(title: String) {
        // Titles are ignored in retail store mode or when the arguments turned title setting off;
        // otherwise the title is stored and, if attached, shown.
        if (shouldSetActionBarTitle && !isRetailStoreMode()) {
            this.title = title
            if (isAdded) {
                actionBarHelper.updateTitle(title, appCompatActivity)
            }
        }
    }

    override fun getActionBarElevation(): ActionBarElevation {
        // Retail store mode wins over nesting: a retail page inside a parent still gets LevelZero,
        // and only non-retail nested pages leave elevation unchanged.
        return if (isRetailStoreMode()) {
            ActionBarElevation.LevelZero
        } else if (parentFragment != null) {
            ActionBarElevation.DontChange
        } else {
            ActionBarElevation.LevelOne
        }
    }

    /** Shows the retail store page's notice, at most once a period (RetailStorePopupCoroutine). */
    fun showRetailStorePopup(info: PopupInfo?) {
        lifecycleScope.launch { RetailStorePopupCoroutine(this@CustomPageFragment, info)() }
    }

    /** The floating toolbox stands just above the page's fixed side buttons (the back-to-top button). */
    private fun adjustFloatingToolboxPosition() {
        // Reassigning layoutParams after editing them makes the view apply the new constraint.
        val params = binding!!.floatingToolbox.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToTop = binding!!.invisibleSalePageFixedSideBtnLayout.id
        binding!!.floatingToolbox.layoutParams = params
    }

    fun hideTopButton() {
        // The share listener sets this button back to VISIBLE.
        binding!!.invisibleSalePageTopBtn.visibility = View.GONE
    }

    fun isRetailStoreMode(): Boolean {
        // Without PX the check is skipped entirely, so the binding is not read in that case.
        val isPxEnabled = AppConfig.isPxEnabled()
        if (isPxEnabled) {
            val retailStoreChecker = RetailStoreChecker(binding!!.root.context)
            // A null hash code is checked as an empty string.
            return retailStoreChecker.isRetailStore(hashCode ?: "")
        } else {
            return false
        }
    }

    override fun refresh() {
        // Refreshing from the Refreshable interface only hides the floating toolbox.
        binding!!.floatingToolbox.visibility = View.GONE
    }

    fun updateStoreStatusSection() {
        // The section and its guide line are always shown or hidden together.
        if (isRetailStoreMode()) {
            binding!!.retailStoreStatusSection.visibility = View.VISIBLE
            // Posting the runnable runs it after the section, just made visible, has been laid
            // out.
            binding!!.retailStoreStatusSection.post(ViewActionRunnable(binding!!.retailStoreStatusSection))
            binding!!.retailStoreStatusSectionGuideLine.visibility = View.VISIBLE
        } else {
            binding!!.retailStoreStatusSection.visibility = View.GONE
            binding!!.retailStoreStatusSectionGuideLine.visibility = View.GONE
        }
    }
}
