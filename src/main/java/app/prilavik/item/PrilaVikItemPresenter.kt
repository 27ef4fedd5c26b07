package app.prilavik.item

import android.app.Activity
import android.app.Application
import android.os.Bundle
import addtocart.BuyExtraItemModel
import app.startup.R
import cartmode.AddToCartMode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The presenter of an extra-purchase card: its host, its view, its data and the sale page it is bound to. */
class PrilaVikItemPresenter(
    val activity: Activity,
    val view: PrilaVikItemContract,
    val model: BuyExtraItemModel,
) {
    var salePageId: Int = 0
    var code: String? = null
    var salePageKindDef: String? = null

    private val scope = MainScope()

    init {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                scope.cancel()
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        })
    }

    /** Adds the card's sale page: loads it, then its SKU dialog lets the member choose; the cart's answer goes to the view. */
    fun addToCart(mode: AddToCartMode) {
        scope.launch {
            view.onLoadStart()
            val page = runCatching { model.loadSalePage(salePageId) }.getOrNull()
            view.onLoadEnd()
            if (page == null || page.info.ReturnCode != "API0001" || page.skuPropertySetList.isEmpty()) {
                return@launch view.showToast(R.string.salepage_error_message)
            }
            if (activity.isFinishing) return@launch
            view.trackSkuView(mode, page.skuPropertySetList.size)
            view.trackAddToCart(page, mode)
            view.showSkuDialog(page, mode, model.salePageBrireDex)
        }
    }
}
