/*
 * Builds the promotion page in code and leaves the work to its lazy SydaZaPresenter. onCreateView
 * creates the presenter, gives the list its adapter and observes the theme and member-tier
 * LiveData, and onViewCreated then starts the presenter. The presenter calls back the show, set
 * and refresh methods, so each of those that touches a view needs onCreateView to have run first.
 * The fragment keeps two pieces of state that the presenter reads back: the tag groups for the
 * tabs, and the basket of sale pages added from this page, which updateBasket hands to the
 * presenter.
 */
package com.torlanix.module.promotion.ui.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.startup.R
import app.webapi.WebApiClient
import com.google.android.material.tabs.TabLayout
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import giftrule.GiftRuleItem
import kotlinx.coroutines.launch
import salepage.SalePageItem
import sydaza.SydaZaPresenter

/**
 * A promotion's page (promotion id and whether it was opened from the cart in the arguments): the
 * promotion's detail (title, time range and count-down, member tier, rules, gifts), its tag groups
 * as tabs over their sale pages (load more at the end), each with a button that puts it in the
 * cart. Its tab hint shows until the member has tapped it once (ClickDispatcher case 18).
 */
class SydaZaFragment : Fragment() {
    /**
     * Created on first access, which happens in onCreateView when the tab hint reads the
     * presenter's preferences.
     */
    val presenter by lazy { SydaZaPresenter(this) }

    private lateinit var tabHint: View
    private lateinit var detailView: PromotionDetailInfoView
    private lateinit var giftView: PromotionDetailGiftInfoView
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var tabs: TabLayout
    private lateinit var message: TextView
    private lateinit var loadMore: Button
    /**
     * The groups that setGroups last copied in; refreshTabs builds one tab per entry, in order.
     */
    private var groups: List<PromotionEngineGroup> = emptyList()

    /** The promotion's items the member put in the cart from this page. */
    val basketManager = BasketManager()

    /** The page's parts the store popup's retry reaches: its store strip, once the page shows one. */
    val detailController = DetailController()

    class DetailController {
        var section: com.torlanix.px.storestatussection.RetailStoreStatusSection? = null
    }

    class BasketManager {
        val basketItemList = mutableListOf<PromotionEngineCalculateSalePage>()

        fun removeItem(salePageId: Long, shopId: Long, promotionType: Int) {
            // Every entry with that sale page id is removed, so duplicates all go; an unknown id
            // leaves the list unchanged.
            basketItemList.removeAll { it.salePageId.toLong() == salePageId }
        }
    }

    fun promoteContainer(): View = tabHint

    fun hideTabHint() {
        tabHint.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        tabHint = FrameLayout(context).apply {
            // Missing preferences count as not shown, so the hint then stays visible.
            val shown = presenter.prefsHolder.prefs?.getBoolean(TAB_HINT_SHOWN, false) ?: false
            visibility = if (shown) View.GONE else View.VISIBLE
        }
        detailView = PromotionDetailInfoView(context, null)
        giftView = PromotionDetailGiftInfoView(context, null).apply { isVisible = false }
        tabs = TabLayout(context).apply { id = View.generateViewId() }
        headerLayout = ConstraintLayout(context).apply {
            addView(tabs, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            // Hidden until showTabs or showTabHint runs.
            isVisible = false
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection, including the one refreshTabs makes, passes the tab's position to
            // the presenter.
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.selectTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        message = TextView(context).apply { isVisible = false }
        loadMore = Button(context).apply {
            setText(R.string.promotion_engine_load_more)
            isVisible = false
            setOnClickListener { presenter.loadMore() }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = presenter.adapter
        }
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabHint)
            addView(detailView)
            addView(giftView)
            addView(headerLayout)
            addView(message)
            // A height of 0 with weight 1 gives the list all the height the other rows leave.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(loadMore)
        }
        presenter.themeLive.observe(viewLifecycleOwner) { detailView.setBackgroundColor(it.color and 0x22FFFFFF) }
        // Only true shows the member-only message; false leaves the message as it was.
        presenter.hasMemberTierLive.observe(viewLifecycleOwner) { if (it) showMessage(getString(R.string.promotion_engine_member_only)) }
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.start()
    }

    fun showMessage(text: String?) {
        message.text = text
        // A null or empty text hides the message line.
        message.isVisible = !text.isNullOrEmpty()
    }

    fun setPromotionType(type: PromotionEngineTypeEnum?) {
        // The activity's title is the type's enum name; a null type sets a null title.
        activity?.title = type?.name
    }

    /** The promotion's title, time range and count-down, member tiers and rules; the detail link when it has a detail page. */
    fun showDetail(data: PromotionEngineDetailData, withDetailLink: Boolean) {
        detailView.setTitle(data.title.orEmpty())
        detailView.setTopBlock("")
        // A null or empty image URL hides the image.
        data.imageUrl?.takeIf { it.isNotEmpty() }?.let { detailView.setImage(it) } ?: detailView.hideImage()
        val tiers = data.promotionEngineMemberTierList.orEmpty()
        // The tiers are joined with a comma and a space, so tiers Gold and VIP put "Gold, VIP"
        // into the tier text.
        if (tiers.isEmpty()) detailView.hideMemberLevel() else detailView.setMemberLevelText(getString(R.string.promotion_engine_member_tier, tiers.joinToString()))
        // Without an end time there is no count-down; the lambda passed with the count-down shows
        // the promotion-ended message.
        if (data.endDateTime == null) detailView.hideCountdown() else detailView.showCountdown(data) { showMessage(getString(R.string.strings_promotion_discount_is_end)) }
        val rules = data.rules.orEmpty()
        if (rules.isEmpty()) detailView.hideRules() else detailView.setRule(rules)
        if (withDetailLink) {
            detailView.setOnClickDetailListener {
                // The detail page gets the title and a copy of the rules as extras, under the keys
                // that PromotionDetailInfoActivity reads back.
                startActivity(Intent(requireContext(), PromotionDetailInfoActivity::class.java)
                    .putExtra(PromotionDetailInfoActivity.TITLE, data.title)
                    .putStringArrayListExtra(PromotionDetailInfoActivity.RULES, ArrayList(rules)))
            }
        }
    }

    fun showGiftRules(data: PromotionEngineDetailData, items: List<GiftRuleItem>) {
        // Old lines are cleared first. Each gift rule becomes one line of its tag, threshold and
        // quantity joined by " · ", and the block hides when there are no rules.
        giftView.container.removeAllViews()
        items.forEach { item ->
            giftView.container.addView(TextView(requireContext()).apply { text = listOf(item.tag, item.thresholdText, item.qtyText).joinToString(" · ") })
        }
        giftView.isVisible = items.isNotEmpty()
    }

    fun showTabs() {
        // showTabs hides the tab hint while showTabHint shows it; both reveal the tab header.
        headerLayout.isVisible = true
        tabHint.isVisible = false
    }

    fun showTabHint() {
        headerLayout.isVisible = true
        tabHint.isVisible = true
    }

    fun setGroups(groups: List<PromotionEngineGroup>) {
        // A copy, so later changes to the caller's list don't reach the tabs.
        this.groups = groups.toList()
    }

    fun refreshTabs() {
        tabs.removeAllTabs()
        // Tabs are added unselected, and then the presenter's group index is selected; an index
        // with no tab selects nothing.
        groups.forEach { tabs.addTab(tabs.newTab().setText(it.groupName), false) }
        tabs.getTabAt(presenter.getGroupIndex())?.select()
    }

    fun getHeaderView(): View = tabs

    fun getHeaderLayout(): View = headerLayout

    /** After a load: the load-more button shows while the tag has more sale pages. */
    fun resetState() {
        loadMore.isVisible = presenter.hasMore()
    }

    fun currentCart(): BasketManager = basketManager

    /** A basket item moved to the favourites: the list no longer marks it as added. */
    fun onItemMovedToFav(salePageId: Long) {
        // Hands the current basket to the presenter again.
        updateBasket()
    }

    fun hideLoading() {
        resetState()
    }

    fun updateBasket() {
        presenter.setBasketItems(basketManager.basketItemList)
    }

    /** A sale page without options goes into the cart at once. */
    fun showSalePageAdded(salePage: SalePageWrapper, request: SalePageItem, tabPosition: Int, keepTabId: String) {
        // A sale page with no SKU is ignored; otherwise its first SKU is added with quantity 1.
        val sku = salePage.skuPropertySetList.firstOrNull() ?: return
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error counts as not added, and then nothing else happens: the basket, the
            // presenter and the toast change only after a successful call.
            val added = runCatching { WebApiClient.webApiService.addToCart(AppConfig.shopId, salePage.salePageId, sku.SaleProductSKUId, 1).isSuccessful }.getOrDefault(false)
            if (!added) return@launch
            basketManager.basketItemList.add(PromotionEngineCalculateSalePage(salePage.salePageId, sku.SaleProductSKUId, 1, salePage.price))
            updateBasket()
            Toast.makeText(context, getString(R.string.promotion_engine_added) + ": " + salePage.title, Toast.LENGTH_SHORT).show()
        }
    }

    /** A sale page with options opens, to choose them there. */
    fun showSalePageWithoutSku(tabPosition: Int, salePage: SalePageWrapper, keepTabId: String) {
        // Opens the sale page by its id, with the other navigator arguments null or false.
        RouteFactory.createNavigator(salePage.salePageId, null, false, null).navigate(requireContext(), null)
    }

    companion object {
        const val ID = "com.torlanix.module.promotion.ui.v3.SydaZaFragment"
        /**
         * Preference key read in onCreateView to decide whether the tab hint starts hidden.
         */
        const val TAB_HINT_SHOWN = "com.torlanix.promotion.tabhint.haveshown"
    }
}
