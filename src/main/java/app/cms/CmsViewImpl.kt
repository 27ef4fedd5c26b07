package app.cms

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.base.helper.CustomPageHelper
import com.torlanix.cms.CmsPageType
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import session.LoginSession

/**
 * The CMS page view that CustomPageFragment holds: a 6-span module list (CmsSpanSizeLookup) whose
 * scrolling CmsScrollListener reports to [scrollDirectionListener] and the [observers]. It loads
 * the page named by [hashCode] from the CDN, hands its title and description to the custom-page
 * listener (an unknown page is its error) and tells the refreshed listener when a load ends.
 */
@SuppressLint("ViewConstructor")
class CmsViewImpl(
    context: Context,
    val pageType: CmsPageType,
    private val hashCode: String?,
    helper: CustomPageHelper,
    loginSession: LoginSession,
    viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : FrameLayout(context), CustomPageLifecycle, CmsObservable {

    override val observers = ArrayList<CmsObservable.CmsObserver>()

    /** Told whether the list scrolls down (1) or up (2). */
    var scrollDirectionListener: CustomPageCallback? = null

    private var refreshedListener: CmsItemRefreshable? = null
    private var customPageListener: CustomPageView? = null
    private var loaded = false

    val recyclerView = RecyclerView(context).apply {
        val spanSizeLookup = CmsSpanSizeLookup()
        layoutManager = GridLayoutManager(context, CmsSpanSizeLookup.DefaultSpanCount).apply { this.spanSizeLookup = spanSizeLookup }
        addOnScrollListener(CmsScrollListener(this@CmsViewImpl, this))
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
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
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_RESUME) }
    }

    override fun onStop() {
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_STOP) }
    }

    override fun onRefresh() {
        loadContent()
    }

    override fun loadContent() {
        loaded = true
        lifecycleOwner.lifecycleScope.launch {
            try {
                val page = WebApiClient.webCdnService.getCustomPage(AppConfig.getShopId(), hashCode.orEmpty()).unwrap()
                page.Title?.let { customPageListener?.setTitle(it) }
                page.Description?.let { customPageListener?.showPrompt(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                customPageListener?.showError(e.message.orEmpty())
            } finally {
                refreshedListener?.refreshItems()
            }
        }
    }

    companion object {
        /** Brings a reloaded page back to its first module. */
        @JvmStatic
        fun reset(view: CmsViewImpl) {
            view.recyclerView.scrollToPosition(0)
        }
    }
}
