/*
 * Lists products for the tag keys passed in the fragment arguments, with pull-to-refresh, layout
 * and order controls, a share menu item and a smart-tag header. onCreateView fills tagKeys before
 * it first reads viewModel, because the view model factory captures that same list. It then
 * registers TagCategoryObserver instances, each with its own integer, on the view model's
 * LiveData, creates the adapter and wires the controls. Layout changes go from a radio banner
 * click to the view model, and setViewType applies a layout to the recycler view and the adapter.
 * Every view lookup reads from root again each time.
 */
package com.torlanix.category.tagcategory

import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import branding.BrandingHelper
import com.torlanix.base.menu.MenuType as MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.DisplayMode as RowContent
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.ui.SmartTagView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.decoration.CategoryItemDecoration
import app.observers.ChangeDispatcher
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinkSocialInfo
import entity.CategoryEntityAdapter
import menus.MenuHelper.addMenuItem
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import coupon.list.Refreshable
import share.ShareListener as ShareCallback
import sharing.TagCategoryShareable
import tagcategory.TagCategoryItemClickListener
import tagcategory.TagCategoryObserver
import tagcategory.TagCategoryViewModel
import tagcategory.TagCategoryViewModelFactory
import theme.CartManager
import theme.ThemeKey
import app.tracking.SalePageCodeTracker
import uistate.MapEntityStore
import uistate.ProductCardConfig
import unnamed.MultiClickListener as OrderByClickListener
import viewtype.RadioBannerMode

@StabilityInferred(parameters = 0)
class TagCategoryFragment : PullToRefreshFragmentV3(), Refreshable {

    /**
     * Set to true by onRefresh before the view model refreshes.
     */
    var refreshing: Boolean = false

    // Hides the floating toolbox on this page.
    override fun refresh() {
        this.floatingToolbox.visibility = View.GONE
    }

    /**
     * The view model factory keeps this instance, so the list is only ever cleared and refilled,
     * never replaced.
     */
    val tagKeys = arrayListOf<String>()

    lateinit var shareable: TagCategoryShareable

    /**
     * Shared by TagCategoryViewModel and ProductCardViewModel through their factories;
     * onCreateView gives it its adapter.
     */
    val eventBus = MapEntityStore()

    /**
     * The factory runs only when the view model is first created. With no context, talmeRiaEnabled
     * falls back to false.
     */
    val viewModel: TagCategoryViewModel by viewModels {
        val talmeRiaEnabled = context?.run {
            ProductCardConfig(this).isTalmeRiaEnable
        } ?: false
        TagCategoryViewModelFactory(tagKeys, eventBus, talmeRiaEnabled)
    }

    /** The list's order and layout, for the order sheet. */
    val viewTypeSetting get() = viewModel.viewTypeSetting

    /**
     * Created in onCreateView; setViewType reads it and cannot run before that.
     */
    lateinit var adapter: TagCategoryAdapter

    val brandingHelper: BrandingHelper by lazy { BrandingHelper() }

    val recyclerView
        get() = root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview)

    val smartTagView
        get() = root.findViewById<SmartTagView>(R.id.tag_category_smart_tag_view)

    private val floatingToolbox get() = root.findViewById<FloatingToolbox>(R.id.floating_toolbox)

    val emptyView get() = root.findViewById<TorlanixEmptyView>(R.id.empty_view)

    /**
     * Every view lookup in this class searches the current root on each read, so root must
     * be assigned before any of them is read. onCreateView assigns it first.
     */
    lateinit var root: View
    val progressBar get() = root.findViewById<ProgressBar>(R.id.progressbar)

    private val radioBanner get() = root.findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)

    /**
     * A single instance is reused. setViewType removes it before adding it again, so it is never
     * attached twice.
     */
    val itemDecoration: CategoryItemDecoration by lazy { CategoryItemDecoration() }

    private val orderByButton get() = root.findViewById<TextView>(R.id.salepage_list_orderby_button)

    private val filterButton get() = root.findViewById<TextView>(R.id.salepage_list_filter_button)

    val swipeRefreshLayout get() = root.findViewById<SwipeRefreshLayout>(R.id.ptr_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val item = addMenuItem(activity as Activity, menu, MenuItemType.Share)

        (item.actionProvider as ShareActionProvider).shareListener = object : ShareCallback {
            override fun onShare() {
                // Built at share time from the current keys, e.g. ["a", "b"] gives tagName "ab"
                // and tag "a,b".
                val tagName = tagKeys.joinToString("")
                val tag = tagKeys.joinToString(",")
                shareable = TagCategoryShareable.TagCategory(tagName, tag)
                val campaignUrl = shareable.createLink()

                val socialInfo = DynamicLinkSocialInfo(
                    socialCampaign = getString(R.string.fa_utm_app_sharing),
                    socialSource = getString(R.string.fa_utm_cpc),
                    socialMedium = getString(R.string.fa_tag_category),
                )

                val dynamicLinkParameters = DynamicLinkParameters(
                    socialUrl = campaignUrl,
                    dynamicLinkSocialInfo = socialInfo
                )
                // Only the view model is called here; creating the link is left to it.
                viewModel.createDynamicLink(dynamicLinkParameters)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.tag_category_fragment, container, false)

        // Clearing first keeps the keys from doubling when the view is created again. A missing
        // argument leaves the list empty.
        tagKeys.clear()
        tagKeys.addAll(arguments?.getStringArray("com.torlanix.extra.tagCategoryKey") ?: arrayOf())

        emptyView.reset()
        // This is the first read of viewModel, so the factory sees the tag keys that were just
        // filled in.
        viewModel.liveShowCells.observe(viewLifecycleOwner, TagCategoryObserver(this, 6))

        // The fragment serves as both the ViewModelStoreOwner and the LifecycleOwner that the card
        // views bind to on attach.
        adapter = TagCategoryAdapter(this, this)
        // The adapter is set before eventBus goes to ProductCardViewModelFactory below.
        eventBus.setAdapter(CategoryEntityAdapter())
        adapter.itemClickListener = TagCategoryItemClickListener(this)

        // Scoped to this fragment, so card changes share the fragment's ViewModelStore.
        val cardViewModel =
            ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), eventBus))[ProductCardViewModel::class.java]

        viewModel.productCardChanges.observe(viewLifecycleOwner, ChangeDispatcher(cardViewModel))

        viewModel.pagedList.observe(viewLifecycleOwner, TagCategoryObserver(this, 7))

        recyclerView.apply {
            // A span of 2 matches the adapter's default GRID type and the GRID mode that onStart
            // checks.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = this@TagCategoryFragment.adapter
        }

        filterButton.visibility = View.GONE
        orderByButton.setOnClickListener(OrderByClickListener(this))

        viewModel.tagKeys.observe(viewLifecycleOwner, TagCategoryObserver(this, 5))

        // Gives the base class the layout it drives; the refresh listener set below calls
        // onRefresh.
        pullToRefreshLayout = swipeRefreshLayout

        swipeRefreshLayout.setColorSchemeColors(CartManager.getInstance().resolveColor(resources.getColor(R.color.bg_common_pullrefresh)))
        swipeRefreshLayout.setOnRefreshListener(this)

        val toolbar = brandingHelper.createActionBarView(requireContext(), R.layout.actionbar_text_toggle, R.id.actionbar_toggle_btn)
        brandingHelper.actionBarIcon.visibility = View.GONE
        brandingHelper.setIconVisibility(View.GONE)

        toolbar.findViewById<TextView>(R.id.actionbar_shop_text).apply {
            setTextColor(CartManager.getInstance().getThemeColor(ThemeKey.subTheme(), R.color.default_sub_theme_color))
            setText(R.string.salepage_category)
            SalePageCodeTracker.track(this)
        }
        setupTitle(toolbar)

        viewModel.userLiveShowResult.observe(viewLifecycleOwner, TagCategoryObserver(this, 0))

        viewModel.tagName.observe(viewLifecycleOwner, TagCategoryObserver(this, 1))

        // Clicks do not change the layout directly. They set a mode on the view model, whose
        // viewScaleType is observed further down. Other DisplayMode values are ignored.
        radioBanner.setRadioBannerOnClickListener(object : RadioBannerV2.RadioBannerOnClickListener {
            override fun onClick(rowContent: RowContent) {
                when (rowContent) {
                    RowContent.LARGE -> {
                        viewModel.setViewScaleType(RadioBannerMode.LARGE)
                    }

                    RowContent.GRID -> {
                        viewModel.setViewScaleType(RadioBannerMode.GRID)
                    }

                    RowContent.LIST -> {
                        viewModel.setViewScaleType(RadioBannerMode.LIST)
                    }

                    else -> {}
                }
            }
        })

        viewModel.viewScaleType.observe(viewLifecycleOwner, TagCategoryObserver(this, 2))

        viewModel.orderType.observe(viewLifecycleOwner, TagCategoryObserver(this, 3))

        viewModel.viewType.observe(viewLifecycleOwner, TagCategoryObserver(this, 4))

        smartTagView.apply {
            screenName = this@TagCategoryFragment.context?.getString(R.string.fa_tag_category)
            tagClickListener = null
            setCurrentLook(tagKeys)
        }
        return root
    }

    /**
     * Removes the shared decoration, then re-adds it with the new mode, sets the span and switches
     * the adapter type. notifyDataSetChanged then rebinds every row with the new type. For
     * example, LIST gives span 1 with list cards, LARGE gives span 1 with grid cards and GRID
     * gives span 2. Any other value leaves the decoration removed, but it still triggers the
     * refresh.
     */
    fun setViewType(rowContent: RowContent) {
        recyclerView.removeItemDecoration(itemDecoration)
        // Makes the remaining decorations recompute their offsets before the new mode is applied.
        recyclerView.invalidateItemDecorations()
        when (rowContent) {
            RowContent.LARGE -> {
                itemDecoration.setDisplayMode(RowContent.LARGE)
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.setViewType(TagCategoryAdapter.ViewType.LARGE)
            }

            RowContent.GRID -> {
                itemDecoration.setDisplayMode(RowContent.GRID)
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(2)
                adapter.setViewType(TagCategoryAdapter.ViewType.GRID)
            }

            RowContent.LIST -> {
                itemDecoration.setDisplayMode(RowContent.LIST)
                itemDecoration.setSpacingRes(R.dimen.xsmall_space)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.setViewSpan(1)
                adapter.setViewType(TagCategoryAdapter.ViewType.LIST)
            }

            else -> {}
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the banner is set back to GRID each time the fragment becomes
        // visible.
        radioBanner.setCheckedMode(RadioBannerMode.GRID)
    }

    override fun onRefresh() {
        refreshing = true
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen on every resume, with the tag keys joined without a separator as the
        // category name.
        Analytics.getInstance().logScreenView(
            screenName = context?.getString(R.string.fa_tag_category),
            categoryName = tagKeys.joinToString(""),
            departmentName = null,
            isCustomized = false,
        )
    }
}
