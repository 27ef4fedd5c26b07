package sydaza

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import categoryfilter.SearchFilterCategoryItem
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.module.promotion.ui.v2.PromotionPageType
import com.torlanix.module.promotion.ui.v3.SydaZaFragment
import kotlinx.coroutines.launch
import salepage.SalePageItem
import theme.PromotionTheme

/**
 * The promotion page's presenter: the promotion shown (its detail, tag groups and the sale pages of
 * each), the jobs that load them, and the page's saved flags.
 */
class SydaZaPresenter(val view: SydaZaFragment) {
    val promotionId: Int get() = view.arguments?.getInt("com.torlanix.sydaza.promotionid") ?: 0
    val prefsHolder by lazy { PrefsHolder(view.context) }

    /** The page, as the jobs that act on its list and basket name it. */
    val fragment: SydaZaFragment get() = view

    val repo by lazy {
        SydaZaRepo().apply {
            context = view.context
            sharedPreferences = prefsHolder.prefs
        }
    }

    val adapter = SydaZaAdapter(this)
    val groups = mutableListOf<PromotionEngineGroup>()

    /** The tag group (tab) shown. */
    var tagId = ""

    /** The sub-category the list is narrowed to; none on the promotion page. */
    var category: SearchFilterCategoryItem? = null
    var pageType: PromotionPageType? = null
    var loaded = false

    /** Whether the promotion is for member tiers and the visitor is not logged in. */
    val hasMemberTierLive = MutableLiveData<Boolean>()
    val themeLive = MutableLiveData<PromotionTheme>()

    /** The promotion's detail, for its detail page; set when the page shows no tabs. */
    var detail: PromotionEngineDetail? = null
    var prompts: List<String> = emptyList()
        private set
    private val totalCounts = HashMap<String, Int>()

    /** Loads the promotion: its detail, then the first tag's sale pages. */
    fun start() = launch { InitializeJob(true, this).run() }

    fun setPromotion(promotionId: Int, prompts: List<String>) {
        this.prompts = prompts
    }

    fun bindDetail(detail: PromotionEngineDetail) {
        this.detail = detail
    }

    fun applyDetailData(data: PromotionEngineDetailData?) {
        data?.let { view.showDetail(it, detail != null) }
    }

    /** The current tag's first page of sale pages. */
    fun loadSalePages() = launch { PromoteCategoryLoadJob(true, this, category?.id ?: 0, LIMIT).run() }

    /** The current tag's next page, while it has more. */
    fun loadMore() {
        if (adapter.getItems(tagId).size < (totalCounts[tagId] ?: 0)) launch { LoadMoreJob(true, this, adapter.getOffset(tagId)).run() }
    }

    fun hasMore(): Boolean = adapter.getItems(tagId).size < (totalCounts[tagId] ?: 0)

    fun setTotalCount(count: Int) {
        totalCounts[tagId] = count
    }

    /** Shows the tab at [position]: its sale pages, loaded the first time. */
    fun selectTab(position: Int) {
        val tag = groups.getOrNull(position)?.tagId ?: return
        // The tab the page already shows (as the tabs are first drawn) loads nothing again.
        if (tag == tagId) return
        tagId = tag
        if (adapter.getItems(tagId).isEmpty()) loadSalePages() else adapter.show(tagId)
    }

    fun getGroupIndex(): Int = getPosition(tagId)

    fun getPosition(tagId: String): Int = groups.indexOfFirst { it.tagId == tagId }

    /** The promotion's items already in the cart, which the list marks as added. */
    fun setBasketItems(items: List<PromotionEngineCalculateSalePage>) {
        adapter.basketSalePageIds = items.map { it.salePageId }.toSet()
    }

    /** Puts [item] in the cart, or opens its sale page to choose its options. */
    fun addProduct(item: SalePageItem) = launch { AddProductJob(true, this, item, getGroupIndex(), StringBuilder(tagId)).run() }

    private fun launch(block: suspend () -> Unit) = view.lifecycleScope.launch { block() }

    /** The promotion pages' preferences, once the page has a context. */
    class PrefsHolder(context: Context?) {
        val prefs: SharedPreferences? = context?.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)
    }

    companion object {
        /** The sale pages a tag's list numbers; later ones get no index. */
        const val LIMIT = 100
    }
}
