package app.cms

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.numeric.ProductCardEntity
import cmsdata.CmsModuleItem
import cmsmodel.CmsProductItem
import cmsmodule.CmsModule
import cmsviewholder.CmsCountdownTimerViewHolder
import com.torlanix.base.helper.CustomPageHelper
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsProduct
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import session.LoginSession
import uistate.MapEntityStore
import java.math.BigDecimal
import java.util.Timer

/**
 * The CMS page view that CustomPageFragment and the Home tab hold: a 6-span module list
 * (CmsSpanSizeLookup, CmsAdapter) whose scrolling CmsScrollListener reports to
 * [scrollDirectionListener] and the [observers]. Its CmsPresenter loads the page ([pageType],
 * [hashCode]); the title and description go to the custom-page listener (a failed load is its
 * error) and the refreshed listener hears when a load ends. While the page is resumed, its [Timer]
 * posts [timerRunnable] to the main thread each second ([PostingTimerTask]), which counts the shown
 * countdown rows on.
 */
@SuppressLint("ViewConstructor")
class CmsViewImpl(
    context: Context,
    val pageType: CmsPageType,
    hashCode: String?,
    helper: CustomPageHelper,
    loginSession: LoginSession,
    private val viewModelOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : FrameLayout(context), CustomPageLifecycle, CmsObservable, CmsPageView {

    override val observers = ArrayList<CmsObservable.CmsObserver>()

    /** Told whether the list scrolls down (1) or up (2). */
    var scrollDirectionListener: CustomPageCallback? = null

    private var refreshedListener: CmsItemRefreshable? = null
    private var customPageListener: CustomPageView? = null
    private var loaded = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var timer: Timer? = null

    /** Counts the shown countdown rows on to the current time. */
    val timerRunnable = Runnable {
        val now = System.currentTimeMillis()
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is CmsCountdownTimerViewHolder && holder.isTicking) holder.refreshTimer(now, true)
        }
    }

    /** The main thread's handler, where [PostingTimerTask] posts [timerRunnable] (attached to a window or not). */
    override fun getHandler(): Handler = mainHandler

    val presenter = CmsPresenter(this, pageType, hashCode, lifecycleOwner.lifecycleScope, memberHelper = loginSession)

    val adapter = CmsAdapter(context, pageType, null, null, viewModelOwner, lifecycleOwner)

    /**
     * The page's product cards by row: the product card view model (shared by the cards of this
     * page's owner) shows row n's card from entity n.
     */
    private val productCards = MapEntityStore()

    val recyclerView = RecyclerView(context).apply {
        val spanSizeLookup = CmsSpanSizeLookup().also { it.adapter = this@CmsViewImpl.adapter }
        layoutManager = GridLayoutManager(context, CmsSpanSizeLookup.DefaultSpanCount).apply { this.spanSizeLookup = spanSizeLookup }
        adapter = this@CmsViewImpl.adapter
        addOnScrollListener(CmsScrollListener(this@CmsViewImpl, this))
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ViewModelProvider(viewModelOwner, ProductCardViewModelFactory(context, productCards)).get(ProductCardViewModel::class.java)
    }

    fun setOnCmsViewRefreshedListener(listener: CmsItemRefreshable?) {
        refreshedListener = listener
    }

    fun setCustomPageListener(listener: CustomPageView?) {
        customPageListener = listener
    }

    override fun addObserver(observer: CmsObservable.CmsObserver?) {
        if (observer != null) observers.add(observer)
    }

    override fun onResume() {
        if (!loaded) loadContent()
        if (timer == null) timer = Timer(true).apply { scheduleAtFixedRate(PostingTimerTask(this@CmsViewImpl), 1000L, 1000L) }
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_STOP) }
    }

    override fun onRefresh() {
        loadContent()
    }

    override fun loadContent() {
        loaded = true
        presenter.loadPage()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun clearContent() {
        renderModules(emptyList())
    }

    override fun onRefreshFinished() {
        refreshedListener?.refreshItems()
    }

    /** Rows are put in place as they are: nothing here knows the shop's retail store. */
    override val currentLocationId: Int get() = 0

    override val viewStateObservable: CmsObservable get() = this

    override fun renderModules(data: List<CmsModuleWrapper<*>>) {
        adapter.items = data.map { it.data as CmsModuleItem }.toMutableList()
        adapter.items.forEachIndexed { row, item -> putProductCard(row, item) }
        adapter.notifyDataSetChanged()
        val modules = adapter.items.map { CmsModule(it.type, it) }
        observers.forEach { it.onModulesChanged(modules) }
    }

    override fun updateModule(position: Int, module: CmsModuleWrapper<*>) {
        if (position !in adapter.items.indices) return
        adapter.items[position] = module.data as CmsModuleItem
        putProductCard(position, adapter.items[position])
        adapter.notifyItemChanged(position)
    }

    override fun setPageDescInBackground(html: String) {
        post { setPageDesc(html) }
    }

    override fun showError(message: String) {
        customPageListener?.showError(message)
    }

    override fun setPageDesc(html: String) {
        customPageListener?.showPrompt(html)
    }

    override fun setTitle(title: String) {
        customPageListener?.setTitle(title)
    }

    /** The page shows no message bar above its modules. */
    override fun setTopMsgView(topMessageData: TopMessageData) {}

    private fun putProductCard(row: Int, item: CmsModuleItem) {
        val product = (item as? CmsProductItem)?.product ?: return
        productCards.putEntity(row, product.toEntity())
    }

    private fun CmsProduct.toEntity() = ProductCardEntity(
        salePageId,
        title.orEmpty(),
        pictureList.orEmpty(),
        imgUrl,
        price ?: BigDecimal.ZERO,
        suggestPrice ?: BigDecimal.ZERO,
        isSoldOut = sellingQty == 0,
        isComingSoon = sellingStartDateTime > System.currentTimeMillis(),
        isFavButtonVisible = false,
        isShoppingCartButtonVisible = false,
    )

    companion object {
        /** Brings a reloaded page back to its first module. */
        @JvmStatic
        fun reset(view: CmsViewImpl) {
            view.recyclerView.scrollToPosition(0)
        }
    }
}
