package com.torlanix.shopapp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cms.CmsItemRefreshable
import app.cms.CmsViewImpl
import app.cms.CustomPageView
import app.debugmenu.DebugMenu
import app.dialog.tag.TagWrapperManager
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import baseres.R.layout as LayoutIds
import com.torlanix.base.helper.CustomPageHelper
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.cms.CmsPageType
import fragmentutil.FragmentRefresher
import session.LoginSession

/**
 * The Home tab of the main page: the shop's CMS home (a CMS view of the MainPage type), loaded when
 * the tab shows and again when pulled down.
 */
class ShopMainFragmentV2 : PullToRefreshFragmentV3(), CmsItemRefreshable, CustomPageView {
    lateinit var cmsView: CmsViewImpl
    private lateinit var floatingView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val refreshLayout = inflater.inflate(LayoutIds.swipe_refresh_widget, container, false) as SwipeRefreshLayout
        pullToRefreshLayout = refreshLayout.apply { setOnRefreshListener(this@ShopMainFragmentV2) }
        val content = FrameLayout(refreshLayout.context)
        cmsView = CmsViewImpl(
            requireContext(),
            CmsPageType.MainPage,
            null,
            CustomPageHelper(FragmentRefresher(this)),
            LoginSession(requireContext()),
            this,
            this,
        ).apply {
            setOnCmsViewRefreshedListener(this@ShopMainFragmentV2)
            setCustomPageListener(this@ShopMainFragmentV2)
        }
        content.addView(cmsView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The shop's floating toolbox; a long press on it opens the debug menu.
        floatingView = FloatingToolbox(requireActivity()).apply {
            setHiddenLongClickListener {
                TagWrapperManager(null, DebugMenu(requireActivity()).entries, requireActivity()).showOptionDialog()
            }
        }
        content.addView(floatingView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        refreshLayout.addView(content)
        return refreshLayout
    }

    override fun onResume() {
        super.onResume()
        cmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView.onStop()
    }

    override fun onRefresh() {
        cmsView.onRefresh()
    }

    /** A finished load only stops the spinner. */
    override fun refreshItems() {
        stopRefreshing()
    }

    /** The tab keeps the main page's title. */
    override fun setTitle(title: String) {}

    override fun showError(errorMessage: String) {
        context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    /** The home's description is not shown. */
    override fun showPrompt(message: String) {}

    /** The corner of the tab that floats above its content (lifted while a snackbar shows). */
    fun getFloatingView(): View = floatingView
}
